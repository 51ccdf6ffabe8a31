package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.SummaryInfo
import com.cysaria.common.dao.vldl.eScooter.TrpProfileVM
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.GuestOTPViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * E-scooter guest OTP (after a guest's mobile is registered): the OTP goes to the mobile, a wrong code is refused, the
 * right one enrols the guest, who is found again by Emirates ID, validated, and sent on by the permit application's
 * phase; a guest under the permit's minimum age is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
class GuestOtpTest {

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    private val vm = GuestOTPViewModel(
        store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), app)
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "guestOtp") {
            composable("guestOtp") {}
            composable("tutorialGettingStartView") {}
        }
    }

    /** Opens the screen for an Emirates ID holder whose profile has the mobile, and enters the OTP sent to it. */
    private fun enterOtp(historyId: Int, emiratesId: String, expiry: String, mobile: String, wrongFirst: Boolean = false) {
        val masked = "*".repeat(mobile.length - 3) + mobile.takeLast(3)
        vm.setController(nav, EScooterParsingArguments(
            visitorResponse = VisitorDetailsOnBoardingResponse(
                trpProfileVM = TrpProfileVM(SummaryInfo(mobile = masked)), trpHistoryId = historyId),
            otpFlowType = "EMIRATE_ID", emiratesId = emiratesId, emiratesIdExpiry = expiry,
            otpPhoneNumber = masked, trpHistoryId = historyId))
        idleUntil { vm.uiState.value.isOTPsent }
        val otp = endpoints.otpSentTo(mobile)
        if (wrongFirst) {
            vm.verifyOtp(otp.dropLast(1) + ((otp.last() - '0' + 1) % 10), app)
            idleUntil { vm.uiState.value.showOtpErrorMessage }
            assertEquals("Invalid OTP", vm.uiState.value.errorOtpMessage)
            assertFalse("the spinner ends with the refusal", vm.uiState.value.loader)
        }
        vm.verifyOtp(otp, app)
        idleUntil { nav.currentDestination?.route != "guestOtp" || vm.uiState.value.isRemoteErrorSheetVisible == true }
    }

    @Test
    fun guestWithoutApplicationStartsWithTheTutorial() {
        enterOtp(5504, "784199600000004", "2032-04-30", "971500000004", wrongFirst = true)
        assertEquals("tutorialGettingStartView", nav.currentDestination?.route)
        assertEquals(3344556L, runBlocking { store.getEScooterVisitorRtaUnifiedId().first() })
        // the enrolment's reference is stored off the main thread: wait for the write to land
        idleUntil { runBlocking { store.getEScooterApplicationReferenceno().first() }.startsWith("ESL-") }
        assertTrue(runBlocking { store.getEScooterApplicationReferenceno().first() }.startsWith("ESL-"))
    }

    @Test
    fun guestUnderMinimumAgeIsRefused() {
        enterOtp(5505, "784201500000005", "2030-05-31", "971500000005")
        assertEquals("An e-scooter permit is issued from the age of 16", vm.uiState.value.errorMsg)
        assertEquals("guestOtp", nav.currentDestination?.route)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
