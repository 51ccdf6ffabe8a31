/*
 * Runs the Emirates ID guest view model against the shared backend's e-scooter endpoints and a
 * real NavHostController. The verify helper sets the controller, enters the ID and expiry, checks
 * that they validate, and calls createAuth. It then waits until the controller leaves the start
 * route and parses the JSON argument that was sent along. The profile the backend holds for that
 * ID decides where the guest goes: to change-phone or to identity verification. RtaDataStore is
 * read afterwards to check which of the Emirates ID or the unified id was saved.
 */
package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel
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
 * E-scooter guest mode by Emirates ID: the guest enters the ID and its expiry; a holder whose profile has no
 * registered mobile goes on to the change-phone screen with the profile's history id, one with a unified number to
 * identity verification, with the unified number kept for later calls.
 */
@RunWith(RobolectricTestRunner::class)
class GuestEmiratesIdVerificationTest {

    private val server = BackendStandIn.shared()
    /**
     * Property initializers and init blocks run in declaration order, so server is already set
     * here.
     */
    init {
        server.part(EScooterEndpoints::class.java) ?: server.install(EScooterEndpoints())
    }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    private val vm = EmiratesIDVerificationViewModel(
        store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "emiratesIDVerification") {
            composable("emiratesIDVerification") {}
            composable("e_ScooterChangePhoneVisitorView/{argument}") {}
            composable("e_ScooterIdentityVerificationVisitorView/{argument}") {}
        }
    }

    /**
     * Any route other than the start counts as arrival, so each test asserts the exact route
     * itself.
     */
    private fun verify(emiratesId: String, expiry: String): EScooterParsingArguments {
        vm.setController(nav)
        vm.setEmiratesIdNumber(emiratesId)
        vm.setEmiratesIdExpiry(expiry)
        assertTrue(vm.uiState.value.validateFields())
        vm.createAuth()
        idleUntil { nav.currentDestination?.route != "emiratesIDVerification" }
        // This parses the raw argument string with Gson directly; no Uri.decode step comes first.
        return Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"),
            EScooterParsingArguments::class.java)
    }

    @Test
    fun holderWithoutMobileGoesToChangePhone() {
        val sent = verify("784198800000001", "2029-06-30")
        assertEquals("e_ScooterChangePhoneVisitorView/{argument}", nav.currentDestination?.route)
        // The profile's history id 5502 is passed on to the change-phone screen.
        assertEquals(5502, sent.trpHistoryId)
        assertEquals("EMIRATE_ID", sent.otpFlowType)
        assertEquals("2029-06-30", sent.emiratesIdExpiry)
        // The Emirates ID is saved to the store even on this path.
        assertEquals("784198800000001", runBlocking { store.getEScooterEmiratesId().first() })
        // The ID field on the screen is cleared after a successful verification.
        assertEquals("", vm.uiState.value.emirateIdNumber)
    }

    @Test
    fun holderWithUnifiedNumberGoesToIdentityVerification() {
        val sent = verify("784199012345678", "2030-01-01")
        assertEquals("e_ScooterIdentityVerificationVisitorView/{argument}", nav.currentDestination?.route)
        assertEquals("784199012345678", sent.emiratesId)
        // The profile's unified number, 1234567, is stored for later calls.
        assertEquals(1234567L, runBlocking { store.getEScooterVisitorRtaUnifiedId().first() })
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
