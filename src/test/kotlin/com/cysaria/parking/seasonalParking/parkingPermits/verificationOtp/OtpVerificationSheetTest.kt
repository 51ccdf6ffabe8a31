/*
 * Composes the resend-limit SheetContent alone in a Robolectric ComponentActivity and checks its
 * try-again line. The expected date is computed with getDate() when the test runs, so the check
 * follows the current day. The time after "at " is left to a substring match.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.cysaria.common.utils.getDate
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The permit OTP screen's sheet after too many resends tells the date and time to try again. */
@RunWith(RobolectricTestRunner::class)
class OtpVerificationSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        // Destroying the activity and idling the looper for up to two seconds leaves nothing
        // queued for the next compose test.
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun theResendLimitSheetTellsWhenToTryAgain() {
        activity.setup().get().setContent { SheetContent(closeSheet = {}, isButtonEnabled = true) }
        compose.waitForIdle()

        compose.onNodeWithText("Try again on ${getDate()} at ", substring = true).assertExists()
    }
}
