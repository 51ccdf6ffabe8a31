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
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterIdentityVerificationVisitorViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import java.time.Duration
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
 * E-scooter identity verification of a found guest: confirming sends an OTP to the profile's mobile and opens the OTP
 * sheet, where a wrong code shows the backend's description of the fault; the right code closes it, enrols the guest,
 * finds them again by Emirates ID, validates them and opens the topics list for an application at the lecture phase,
 * with its reference kept; a guest who holds a driving licence goes to the permit's page with its training course instead.
 */
@RunWith(RobolectricTestRunner::class)
class EScooterIdentityVerificationVisitorTest {

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    private val vm = EScooterIdentityVerificationVisitorViewModel(
        store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), app)
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "identityVerification") {
            composable("identityVerification") {}
            composable("scooterLicenseTopicsListView/{argument}") {}
            composable("electricScooterPermit") {}
        }
    }

    @Test
    fun verifiedGuestGoesToTheTopicsOfTheirApplication() {
        vm.setController(nav, EScooterParsingArguments(
            visitorResponse = VisitorDetailsOnBoardingResponse(
                trpProfileVM = TrpProfileVM(SummaryInfo(rtaUnifiedNo = 2233445L, mobile = "*********003")),
                trpHistoryId = 5503),
            otpFlowType = "EMIRATE_ID", emiratesId = "784199500000003", emiratesIdExpiry = "2031-03-31"))
        vm.generateOtp()
        idleUntil { vm.uiState.value.showOtpVerificationSheet }
        assertEquals("*********003", vm.uiState.value.otpPhoneNumber)
        vm.verifyOtp("000000", app)
        idleUntil { vm.uiState.value.showOtpErrorMessage }
        assertEquals("The OTP is not valid", vm.uiState.value.errorOtpMessage)

        vm.verifyOtp(endpoints.otpSentTo("971500000003"), app)
        // enrolment waits five seconds before the guest is looked up again
        idleUntil { nav.currentDestination?.route != "identityVerification" }
        assertFalse(vm.uiState.value.showOtpVerificationSheet)
        assertEquals("scooterLicenseTopicsListView/{argument}", nav.currentDestination?.route)
        assertEquals("ESL-7003", runBlocking { store.getEScooterApplicationReferenceno().first() })
        assertTrue(vm.uiState.value.errorMsg.isEmpty())
    }

    @Test
    fun verifiedLicenceHolderGoesToThePermitsTrainingCourse() {
        vm.setController(nav, EScooterParsingArguments(
            visitorResponse = VisitorDetailsOnBoardingResponse(
                trpProfileVM = TrpProfileVM(SummaryInfo(rtaUnifiedNo = 6677889L, mobile = "*********007")),
                trpHistoryId = 5507),
            otpFlowType = "EMIRATE_ID", emiratesId = "784198700000007", emiratesIdExpiry = "2031-07-31"))
        vm.generateOtp()
        idleUntil { vm.uiState.value.showOtpVerificationSheet }
        vm.verifyOtp(endpoints.otpSentTo("971500000007"), app)
        idleUntil { nav.currentDestination?.route != "identityVerification" }
        assertEquals("electricScooterPermit", nav.currentDestination?.route)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
