package com.cysaria.parking.searchParking

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The paid ticket's receipt (the paymentReceipt route, which showed the driving licence's receipt): the zone, plate,
 * the payment's reference and the amount of the purchase that the card's return handed on.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentReceiptScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The activity controller is only built here; `setup()` in the test creates, starts and
     * resumes it, and `end` must destroy it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        // Destroying the activity and then idling the main looper runs any work the screen posted,
        // so nothing spills into the next test.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPaidPublicTicketShowsItsZonePlateReferenceAndAmount() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = PaymentReceiptViewModel(ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), RtaDataStore(app))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The start destination uses the same pattern as the `paymentReceipt/{argument}`
            // route, so the controller has a current destination; the composable draws nothing.
            graph = createGraph(startDestination = "paymentReceipt/{argument}") { composable("paymentReceipt/{argument}") {} }
        }
        val paid = InitiatePurchase(amount = 4, plateCode = "A", plateEmirate = "Dubai", plateNumber = "12345", zoneNo = "365C",
            txnId = "PTK7", paymentType = "Credit Card", formattedDuration = "1")
        // `setContent` needs a created activity, so `setup().get()` must come first.
        activity.setup().get().setContent { PaymentReceiptScreen(vm, nav, paid) }

        compose.onNodeWithText("Payment successful").assertExists()
        compose.onNodeWithText("365C").assertExists()
        // The plate text is `plateEmirate`, `plateCode` and `plateNumber` joined by spaces:
        // "Dubai" + "A" + "12345" gives "Dubai A 12345".
        compose.onNodeWithText("Dubai A 12345").assertExists()
        compose.onNodeWithText("PTK7").assertExists()
        // An amount of 4 is shown as the whole number with an "AED " prefix.
        compose.onNodeWithText("AED 4").assertExists()
    }
}
