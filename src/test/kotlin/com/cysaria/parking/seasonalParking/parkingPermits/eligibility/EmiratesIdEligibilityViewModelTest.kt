/*
 * Drives the Emirates ID eligibility view model against the PermitEndpoints part of
 * BackendStandIn.shared(), using a NavHostController that holds only the eligibility and OTP
 * routes. It then checks what reached the service, the navigation argument and the UI state. Each
 * test registers its applicants, builds a navigator and a view model whose form the helper has
 * already filled, and calls verifyPermitEligibility. It then polls the main looper until the
 * expected route or state appears. The part is reset when the class is built and again after each
 * test, so applicants registered in one test never answer the next.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PermitEndpoints

/**
 * A people-of-determination permit for someone by Emirates ID: the applicant types the Emirates ID and picks the
 * date of birth, the eligibility check reaches the parking service; an eligible applicant is sent an OTP to the
 * mobile number on record and goes on to the OTP screen, anyone else gets the not-eligible sheet.
 */
@RunWith(RobolectricTestRunner::class)
class EmiratesIdEligibilityViewModelTest {
    /**
     * Reuses the PermitEndpoints part if the shared server already holds one; otherwise a new one
     * is made and installed, so later constructions keep finding that same instance.
     */
    private val permits = BackendStandIn.shared().let { server ->
        server.part(PermitEndpoints::class.java) ?: PermitEndpoints().also { server.install(it) }
    }.apply { reset() }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() = permits.reset()

    /**
     * Idles the main looper every 20 ms until the condition holds or 30 seconds pass. On timeout
     * it returns quietly, and the assertions that follow report the failure.
     */
    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each view model comes with its form already filled: flow "POD", the given customer type, and
     * an Emirates ID and birth date typed through the same change events the screen sends. The
     * tests therefore differ only in what the service knows.
     */
    private fun viewModel(nav: NavHostController, customerTypeId: String) =
        EmiratesIdEligibilityViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
            .apply {
                setController(nav, EmirateIdPermitDetailArguments(flowType = "POD", customerTypeId = customerTypeId))
                handleCommonEventListener(CommonEvent.ComponentChangedEvent(EmirateIdKeys.EmirateIdChanged.name, "784198012345671"))
                handleCommonEventListener(CommonEvent.ComponentChangedEvent(EmirateIdKeys.DateOfBirthChanged.name, "05/03/1980"))
            }

    /**
     * The ComposeNavigator is added before the graph is set, because composable destinations need
     * it to be registered.
     */
    private fun navController() = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "eligibility") {
            composable("eligibility") {}
            composable("otpVerificationRoute/{argument}") {}
        }
    }

    @Test
    fun eligibleApplicantGoesOnToTheOtpScreen() {
        permits.addEligibleApplicant("2551", "784198012345671", "Mariam Ali", "0501112233")
        val nav = navController()
        val vm = viewModel(nav, "2551")

        vm.verifyPermitEligibility()
        runUntil { nav.currentDestination?.route == "otpVerificationRoute/{argument}" }

        // Exactly one eligibility call was made, and its body carries the ID and birth date that
        // the helper typed.
        val check = permits.eligibilityChecks().single()
        assertEquals("784198012345671", check.get("emirateID").asString)
        assertEquals("05/03/1980", check.get("birthDate").asString)
        // The OTP route's argument is URI-encoded JSON: Uri.decode undoes the encoding, and Gson
        // parses the result back into PermitOtpVerificationArguments.
        val argument = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry?.arguments?.getString("argument")), PermitOtpVerificationArguments::class.java
        )
        // The mobile number on record, 0501112233, arrives as the user name 971501112233, with its
        // leading 0 replaced by 971.
        assertEquals("971501112233", argument.username)
        assertEquals("Mariam Ali", argument.verifyEligibilityData?.customerEnglishName)
        // The send step's reference must be filled before the OTP screen opens.
        assertTrue(argument.phoneTransactionRef.isNotEmpty())
    }

    /** An eligible applicant with no mobile number on record gets the error sheet, and no code is sent. */
    @Test
    fun eligibleApplicantWithoutAMobileNumberGetsTheErrorSheet() {
        permits.addEligibleApplicant("2551", "784198012345671", "Mariam Ali", "")
        val nav = navController()
        val vm = viewModel(nav, "2551")

        vm.verifyPermitEligibility()
        // Waits on the error flag, because no navigation is expected here.
        runUntil { vm.uiState.value.isError }

        assertEquals("Internal server error", vm.uiState.value.remoteErrorMessage)
        // The route stays on eligibility: no OTP screen opens without a number.
        assertEquals("eligibility", nav.currentDestination?.route)
    }

    @Test
    fun applicantNotEligibleGetsTheNotEligibleSheet() {
        // No applicant is registered, so the service does not know this ID.
        val nav = navController()
        val vm = viewModel(nav, "2551")

        vm.verifyPermitEligibility()
        // Polls until the status leaves None, whatever it becomes, so a wrong status fails on the
        // assertion rather than by timing out.
        runUntil { vm.uiState.value.permitEligibilityStatus != PermitEligibilityStatus.None }

        assertEquals(PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE, vm.uiState.value.permitEligibilityStatus)
        assertEquals("The applicant is not eligible for this permit", vm.uiState.value.remoteErrorMessage)
        assertEquals("eligibility", nav.currentDestination?.route)
    }

    @Test
    fun passportNumberTakesWesternDigitsAndRefusesArabicLetters() {
        // Uses customer type 2552 for the passport case; this navigator is never driven.
        val vm = viewModel(navController(), "2552")
        // Arabic-Indic digits after a Latin letter are stored as western digits, giving N123, and
        // the field counts as valid.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(EmirateIdKeys.PassportNumberChanged.name, "N١٢٣"))
        assertEquals("N123", vm.uiState.value.passportNumber)
        assertTrue(vm.uiState.value.isValidPassportNumber)

        // Input of Arabic letters alone is refused: the stored value stays N123, yet the validity
        // flag turns false.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(EmirateIdKeys.PassportNumberChanged.name, "جواز"))
        assertEquals("N123", vm.uiState.value.passportNumber)
        assertFalse(vm.uiState.value.isValidPassportNumber)
    }
}
