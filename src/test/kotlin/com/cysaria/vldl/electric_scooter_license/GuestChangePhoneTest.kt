/*
 * Runs the guest change-phone view model against the shared backend's e-scooter endpoints, with a
 * real NavHostController. setController must come first, with arguments that include trpHistoryId.
 * The unified ID and the new number are then set, and guestUpdatePhoneNumber sends them. On
 * success the backend stores the number for that history id and the controller opens the OTP
 * route, with the arguments JSON-encoded. On a rejection, errorMsg and the remote error sheet are
 * set and the route stays put.
 */
package com.cysaria.vldl.electric_scooter_license

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.google.gson.Gson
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
 * E-scooter guest mode, change of mobile number: the guest gives the profile's unified ID and a new number, the
 * backend keeps it and the OTP screen opens with the masked number; a wrong unified ID shows the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
class GuestChangePhoneTest {

    private val server = BackendStandIn.shared()
    /**
     * part returns null until EScooterEndpoints is installed; install returns the server, so part
     * is asked again.
     */
    private val endpoints = server.part(EScooterEndpoints::class.java)
        ?: server.install(EScooterEndpoints()).part(EScooterEndpoints::class.java)
    private val app = RuntimeEnvironment.getApplication()
    private val vm = EScooterChangePhoneVisitorViewModel(
        RtaDataStore(app), VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // The routes keep their {argument} placeholder, so assertions compare against these
        // templates.
        graph = createGraph(startDestination = "e_ScooterChangePhoneVisitorView/{argument}") {
            composable("e_ScooterChangePhoneVisitorView/{argument}") {}
            composable("e_ScooterGuestOTPView/{argument}") {}
        }
    }

    @Test
    fun newNumberIsKeptAndTheOtpScreenOpens() {
        vm.setController(nav, EScooterParsingArguments(passportNumber = "P1234567", trpHistoryId = 5501))
        vm.setUnifiedIdNumber("1234567")
        vm.setPhoneNumber("971509998877")
        // The fields must pass validation before the update is sent.
        assertTrue(vm.uiState.value.validateFields())
        vm.guestUpdatePhoneNumber()
        idleUntil { nav.currentDestination?.route == "e_ScooterGuestOTPView/{argument}" }

        // The backend records the new number under history id 5501, the id given in setController.
        assertEquals("971509998877", endpoints.guestMobile(5501))
        // The argument is URI-encoded JSON, decoded before Gson parses it.
        val sent = Gson().fromJson(Uri.decode(nav.currentBackStackEntry?.arguments?.getString("argument")),
            EScooterParsingArguments::class.java)
        // The masked number keeps its length and last three digits: "971509998877" becomes nine
        // asterisks then "877".
        assertEquals("*********877", sent.otpPhoneNumber)
        assertEquals("P1234567", sent.passportNumber)
        assertEquals(5501, sent.trpHistoryId)
        // The loader is reset once the call completes.
        assertFalse(vm.uiState.value.loader)
    }

    @Test
    fun wrongUnifiedIdShowsTheBackendError() {
        vm.setController(nav, EScooterParsingArguments(trpHistoryId = 5501))
        vm.setUnifiedIdNumber("7654321")
        vm.setPhoneNumber("971501112233")
        vm.guestUpdatePhoneNumber()
        // Compared with == true because the flag may be null before any error.
        idleUntil { vm.uiState.value.isRemoteErrorSheetVisible == true }

        assertEquals("The unified ID does not belong to this profile", vm.uiState.value.errorMsg)
        // On the error the view model does not navigate.
        assertEquals("e_ScooterChangePhoneVisitorView/{argument}", nav.currentDestination?.route)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
