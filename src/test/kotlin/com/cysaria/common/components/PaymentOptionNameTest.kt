/*
 * Renders PaymentOptionSelectionRadioButton in a Robolectric activity and looks for the text it
 * shows: the method's name for the cards option, and a formatted price for the parking-account
 * option.
 */
package com.cysaria.common.components

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment option cards name their method in plain words, with no format placeholder left in. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionNameTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    /**
     * Destroys the activity and idles the main looper so teardown work runs before the next test.
     */
    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCardsOptionShowsItsNameWithoutAPlaceholder() {
        activity.setup().get().setContent {
            PaymentOptionSelectionRadioButton(paymentType = ParkingEnumPaymentOptions.CreditOrDebitPay)
        }
        compose.onNodeWithText("Parking cards").assertExists()
    }

    @Test
    fun aPriceInFilsShowsItsFraction() {
        activity.setup().get().setContent {
            PaymentOptionSelectionRadioButton(
                price = "1550",
                isPriceVisible = true,
                paymentType = ParkingEnumPaymentOptions.ParkingAccountPay
            )
        }
        // The price is given in fils, so 1550 divided by 100 is shown as 15.50 with the currency
        // after it.
        compose.onNodeWithText("15.50 AED").assertExists()
    }
}
