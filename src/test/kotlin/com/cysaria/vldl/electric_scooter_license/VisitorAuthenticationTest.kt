package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * E-scooter guest mode for a visitor: the visitor enters passport number and type, date of birth, nationality and
 * gender; a visitor whose profile has a unified number goes on to identity verification, and details that match no
 * visitor show the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
class VisitorAuthenticationTest {

    private val server = BackendStandIn.shared()
    /**
     * Property initializers and init blocks run in declaration order, so the endpoints are
     * installed before the view model and its Retrofit service are built.
     */
    init {
        server.part(EScooterEndpoints::class.java) ?: server.install(EScooterEndpoints())
    }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    private val vm = VisitorAuthenticationScreenViewModel(
        store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), app)
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "visitorAuthenticationScreenView") {
            composable("visitorAuthenticationScreenView") {}
            composable("e_ScooterIdentityVerificationVisitorView/{argument}") {}
        }
    }

    /**
     * Each field is set through its own setter, and validateFields must pass before the request
     * starts. A rejected form therefore fails here rather than looking like a backend refusal.
     */
    private fun enter(passport: String, birthdate: String, type: String = "Normal", gender: String = "Male") {
        vm.setController(nav)
        vm.setPassport(passport)
        // Both setters take two strings. The Arabic test passes other text as the first and checks
        // that the second, NORMAL or MALE, is what reaches the argument.
        vm.setPassportType(type, "NORMAL")
        vm.setGender(gender, "MALE")
        vm.setDob(birthdate)
        // The country carries code IND, name India, icaMapCode 356 and position 0.
        vm.setSelectedCountry(NationalityCountryCode(CountryCodeResponse(code = "IND", name = "India", icaMapCode = "356"), 0))
        assertTrue(vm.uiState.value.validateFields())
        vm.createVisitorAuth()
    }

    @Test
    fun visitorWithUnifiedNumberGoesToIdentityVerification() {
        enter("P1234567", "1992-07-07")
        idleUntil { nav.currentDestination?.route != "visitorAuthenticationScreenView" }
        assertEquals("e_ScooterIdentityVerificationVisitorView/{argument}", nav.currentDestination?.route)
        // The navigation argument is a JSON string, decoded with Gson into the same
        // EScooterParsingArguments type.
        val sent = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"),
            EScooterParsingArguments::class.java)
        assertEquals("VISITOR", sent.otpFlowType)
        assertEquals(5506, sent.trpHistoryId)
        assertEquals(5566778L, runBlocking { store.getEScooterVisitorRtaUnifiedId().first() })
    }

    @Test
    fun unknownPassportShowsTheBackendMessage() {
        enter("P7777777", "1992-07-07")
        // Only the error-sheet flag is awaited, because a refusal leaves the route unchanged.
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }
        assertEquals("No visitor with these passport details", vm.uiState.value.errorMsg)
        assertEquals("visitorAuthenticationScreenView", nav.currentDestination?.route)
    }

    @Test
    fun arabicLabelsSendTheRawPassportTypeAndGender() {
        enter("P1234567", "1992-07-07", "عادي", "ذكر")
        // The wait accepts either outcome, so an error sheet ends it early and fails at the route
        // assertion instead of running out the 30 s.
        idleUntil { nav.currentDestination?.route != "visitorAuthenticationScreenView" || vm.uiState.value.isRemoteErrorSheetVisible == true }
        assertEquals("e_ScooterIdentityVerificationVisitorView/{argument}", nav.currentDestination?.route)
        val sent = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"),
            EScooterParsingArguments::class.java)
        assertEquals("NORMAL" to "MALE", sent.passportType to sent.gender)
    }

    /**
     * The loop pumps the main looper, sleeps 20 ms and stops when done() holds or 30 s pass. A
     * timeout returns silently.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
