/*
 * Tests OtherEmirateViewModel, the guest form for inspecting a vehicle of another emirate. Each
 * field is fed as a CommonEvent through handleCommonEvent under its event key name, as the screens
 * would send it, and the validity flags in uiState are read back. The first test also gives the
 * view model a NavHostController whose three destinations are empty composables, so its navigation
 * shows only as the current route. It reads what OtherEmirateInspectionEndpoints recorded for the
 * application and the code it sent, then sends a wrong code and the right one. The application
 * reference passes through the VehicleInspectionManager singleton.
 */
package com.cysaria.vldl.vehicleinspection

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.OtherEmirateInspectionEndpoints

/**
 * Inspection for a vehicle of another emirate: the owner gives names, mobile, email and emirate, gets a code on the
 * mobile and the OTP screen opens; a wrong code is refused, the right one opens the booking at its vehicle step.
 */
@RunWith(RobolectricTestRunner::class)
class OtherEmirateOwnerVerificationTest {

    @Test
    fun ownerGetsACodeAndTheRightCodeOpensTheBooking() {
        val server = BackendStandIn.shared()
        // part returns null when these endpoints are not installed on the shared server yet.
        // install returns the server, so part is called again on it, and either way the same
        // endpoints object is used for the later checks.
        val endpoints = server.part(OtherEmirateInspectionEndpoints::class.java)
            ?: server.install(OtherEmirateInspectionEndpoints()).part(OtherEmirateInspectionEndpoints::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Clears the singleton so that the wait on applicationRefNo after createApplication is not
        // met by a reference left from another test.
        VehicleInspectionManager.getInstance().reset()
        val vm = OtherEmirateViewModel(RtaDataStore(app), VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java)))
        val nav = NavHostController(app).apply {
            // The navigator must be added before the graph is set, because composable destinations
            // need a ComposeNavigator in the provider.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = VehicleInspectionDirection.guestEntryVehicleInspection.destination) {
                composable(VehicleInspectionDirection.guestEntryVehicleInspection.destination) {}
                composable(VehicleInspectionDirection.guestOtherEmirateOtpScreen.destination) {}
                composable(VehicleInspectionDirection.routeBookAppointment) {}
            }
        }
        // The view model navigates through this controller, so it is set before any call that can
        // move between screens.
        vm.setController(nav)
        val otp = VehicleInspectionDirection.guestOtherEmirateOtpScreen.destination
        // The emirate is chosen below by name, so the emirate list is loaded before that selection
        // is sent.
        idleUntil { vm.uiState.value.emirateListObj.isNotEmpty() }

        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(EmirateIdKeys.EnglishNameChanged.name, "Omar Saeed"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(EmirateIdKeys.ArabicNameChanged.name, "\u0639\u0645\u0631 \u0633\u0639\u064a\u062f"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(CourierEventsKey.MobileNumberChanged.name, "501234567"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(CreateAccountEvent.EmailChanged.name, "omar@example.com"))
        vm.handleCommonEvent(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_EMIRATE.name, "Sharjah"))
        // Checked without idling, so the form's validity is already updated when handleCommonEvent
        // returns.
        assertTrue(vm.uiState.value.isValidContactDetails)

        vm.createApplication()
        idleUntil { VehicleInspectionManager.getInstance().applicationRefNo.isNotEmpty() && !vm.uiState.value.loader }
        val reference = VehicleInspectionManager.getInstance().applicationRefNo
        // The endpoints keep the fields in this order: the code for the chosen emirate, the
        // English name, the Arabic name, the mobile number with 971 put before the nine digits
        // typed, and the email.
        assertArrayEquals(
            arrayOf("SHJ", "Omar Saeed", "\u0639\u0645\u0631 \u0633\u0639\u064a\u062f", "971501234567", "omar@example.com"),
            endpoints.application(reference)
        )
        // The !! fails the test at once if no code was sent for this reference.
        val code = endpoints.sentCode(reference)!!
        idleUntil { nav.currentDestination?.route == otp }
        assertEquals(otp, nav.currentDestination?.route)

        // Picks a code that cannot be the sent one: if the sent code is 000000 the test sends
        // 111111, otherwise it sends 000000.
        vm.verifyOtp(if (code == "000000") "111111" else "000000")
        idleUntil { vm.uiState.value.showOtpErrorMessage }
        // After the refused code, the route is still the OTP screen.
        assertEquals(otp, nav.currentDestination?.route)

        vm.verifyOtp(code)
        // Waits for any route change, so the assertion below can tell the booking screen from
        // another destination.
        idleUntil { nav.currentDestination?.route != otp }
        assertTrue(endpoints.isVerified(reference))
        assertEquals(VehicleInspectionDirection.routeBookAppointment, nav.currentDestination?.route)
    }

    @Test
    fun aShortMobileNumberOrAClearedArabicNameLeavesTheFormIncomplete() {
        val app = RuntimeEnvironment.getApplication()
        val vm = OtherEmirateViewModel(RtaDataStore(app), VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java)))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(EmirateIdKeys.EnglishNameChanged.name, "Omar Saeed"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(EmirateIdKeys.ArabicNameChanged.name, "\u0639\u0645\u0631 \u0633\u0639\u064a\u062f"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(CourierEventsKey.MobileNumberChanged.name, "50123"))
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(CreateAccountEvent.EmailChanged.name, "omar@example.com"))
        vm.handleCommonEvent(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_EMIRATE.name, "Sharjah"))
        // With five digits, isValidMobileNumber is still true while the whole form is not valid,
        // so the contact check holds the number to a rule the mobile flag does not.
        assertTrue(vm.uiState.value.isValidMobileNumber)
        assertFalse(vm.uiState.value.isValidContactDetails)

        // The nine-digit number alone turns the form valid, with the other fields kept.
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(CourierEventsKey.MobileNumberChanged.name, "501234567"))
        assertTrue(vm.uiState.value.isValidContactDetails)

        // Emptying one field is enough to make the form invalid again.
        vm.handleCommonEvent(CommonEvent.ComponentChangedEvent(EmirateIdKeys.ArabicNameChanged.name, ""))
        assertFalse(vm.uiState.value.isValidContactDetails)
    }

    /**
     * Same polling as elsewhere: at least one idle round, 20 ms apart, giving up silently after 30
     * seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
