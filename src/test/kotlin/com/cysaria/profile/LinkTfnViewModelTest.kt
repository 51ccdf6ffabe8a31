/*
 * Runs LinkTfnViewModel against the ProfileEndpoints part of BackendStandIn.shared(), with a
 * NavHostController holding the link screen, the shared OTP route and the confirmation route. Each
 * test signs a profile in, types the form through the change and bottom-sheet events the screen
 * sends, and calls a link method that opens the OTP route. The test then plays the OTP screen's
 * part: it writes an OtpValidationResult into the previous entry's savedStateHandle under
 * result_extra_success and pops back. The view model, listening since
 * listenForOtpVerificationResult, then sends the link and navigates to the confirmation. Both
 * tests finish by waiting for the RtaDataStore writes the link sets off.
 */
package com.cysaria.profile

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkTFNEvents
import com.cysaria.common.network.ProfileService
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.request.createOtpRequest
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.docs.network.MyDocService
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.ProfileDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.profile.trafficfile.LinkTfnViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Linking a traffic file by driving licence: the user enters the traffic file and licence numbers, passes the
 * shared OTP screen, and the app sends the link with the OTP step's reference; the profile then carries the
 * traffic file, the app keeps it and shows the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class LinkTfnViewModelTest {
    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own RtaDataStore, which is read at the end to check what the
     * view model kept.
     */
    private val store = RtaDataStore(context)
    private val nav = NavHostController(context).apply {
        // A ViewModelStore must be set before any back stack entry's savedStateHandle is used, and
        // the OTP result travels through that handle.
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "linkTfn") {
            composable("linkTfn") {}
            composable(CommonOtpVerificationScreenRoute.destination) {}
            composable(ProfileDirection.confirmationLinkTFN.destination) {}
        }
    }

    @After
    fun clear() = profiles.reset()

    /**
     * Advances the main looper's clock by 50 ms per pass so delayed tasks run too, polling for up
     * to 30 seconds. After the loop it idles once more, so work queued during the last pass also
     * runs.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLicenceLinkSendsTheOtpReferenceAndKeepsTheTrafficFile() {
        // The signed-in profile supplies the user name that the final store write must reach.
        profiles.signIn("omark2", "Mr", "Omar", "Saeed", "omar@mail.example", "971507654321")
        val retrofit = standInRetrofit()
        val vm = LinkTfnViewModel(
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java)),
            store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        vm.setController(nav)
        // Registers the handler that reads the OTP result, so it must run before the OTP step
        // hands one back.
        vm.listenForOtpVerificationResult(nav)

        // Sends each value as the screen's change event, keyed by the event's name.
        fun type(key: LinkTFNEvents, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))
        type(LinkTFNEvents.TRAFFIC_FILE_LISENCE_CHANGED, "50012345")
        // A ninth digit is refused: the field keeps its eight.
        type(LinkTFNEvents.TRAFFIC_FILE_LISENCE_CHANGED, "500123456")
        // The licence number, together with the eight-digit file number, makes the licence form
        // valid.
        type(LinkTFNEvents.LICENSE_NUMBER_CHANGED, "7654321")
        assertEquals("50012345", vm.uiState.value.tfnNumberLisence)
        assertTrue(vm.uiState.value.isValidFormLicense)

        // Navigates to the OTP route at once, without any looper idle.
        vm.linkByLicenseDetails(context)
        assertEquals(CommonOtpVerificationScreenRoute.destination, nav.currentDestination?.route)
        // The OTP screen hands its result back to this screen and closes.
        nav.previousBackStackEntry!!.savedStateHandle["result_extra_success"] = OtpValidationResult(transactionRef = "TR-77")
        nav.popBackStack()
        // Popping back hands the result to the listener, which sends the link and moves on to the
        // confirmation.
        idleUntil { nav.currentDestination?.route == ProfileDirection.confirmationLinkTFN.destination }

        assertEquals(ProfileDirection.confirmationLinkTFN.destination, nav.currentDestination?.route)
        // The link request carried TR-77, the reference the OTP step returned.
        assertEquals("TR-77", profiles.lastLinkReference())
        assertEquals("50012345", profiles.field("trafficNumber"))
        // The traffic file reaches the data store later than the navigation, so the test polls for
        // it.
        idleUntil { runBlocking { store.getTFN().first() } == "50012345" }
        assertEquals("50012345", runBlocking { store.getTFN().first() })
        // The profile's last store write (the user name) lands before the test ends: a write left half-done on the
        // main looper would hold the shared data store for the tests after this one.
        idleUntil { runBlocking { store.getUserName().first() } == "omark2" }
    }

    @Test
    fun aPlateLinkSendsTheCodeAndTheFileHoldsThatPlate() {
        profiles.signIn("salem90", "Mr", "Salem", "Rashed", "salem@mail.example", "971501112233")
        val retrofit = standInRetrofit()
        val vm = LinkTfnViewModel(
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java)),
            store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        vm.setController(nav)
        vm.listenForOtpVerificationResult(nav)
        // In the plate form, the file number is entered through its own event rather than the
        // licence field.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(LinkTFNEvents.TRAFFIC_NUMBER_FILE_CHANGED.name, "50067890"))
        // Category and plate code arrive as bottom-sheet selections, each a code and label pair.
        vm.handleCommonEventListener(CommonEvent.PlateBottomSheetListSelected(
            BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name, PlateCategoryResponse("1", "Private")))
        vm.handleCommonEventListener(CommonEvent.PlateBottomSheetListSelected(
            BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name, PlateCategoryResponse("K", "K")))
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(LinkTFNEvents.VEHICLE_PLATE_NUMBER_CHANGED.name, "24680"))
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(LinkTFNEvents.DATE_BIRTH_CHANGED.name, "1990-04-02"))
        // File number, category, plate code, plate number and birth date together make the plate
        // form valid.
        assertTrue(vm.uiState.value.isValidPlateForm)

        vm.linkByPlateDetailsWithOtp(context)
        assertEquals(CommonOtpVerificationScreenRoute.destination, nav.currentDestination?.route)
        // The OTP screen sends the link's code with what this screen left it.
        val extra = NavControllerUtils.getValueFromPreviousBackStack<OtpFeatureExtra>(nav, "extra")!!
        // The send-OTP request is built from that extra under the signed-in user name, and its
        // success shows that the extra carries enough for the service.
        val otp = createOtpRequest("salem90", OtpRepository(retrofit.create(OtpService::class.java)), extra)
        assertTrue(runBlocking { otp.createSendOtpRequest().first() } is NetworkResult.Success<*>)
        nav.previousBackStackEntry!!.savedStateHandle["result_extra_success"] = OtpValidationResult(transactionRef = "TR-88")
        nav.popBackStack()
        idleUntil { nav.currentDestination?.route == ProfileDirection.confirmationLinkTFN.destination }

        assertEquals("50067890", profiles.field("trafficNumber"))
        // My Docs' vehicle licence of the linked file carries the plate entered.
        val docs = runBlocking { retrofit.create(MyDocService::class.java).getAllDocumentsTypesV2() }.body()!!
        val vehicle = docs.response.vehicleLicense!!.single()
        // The values are compared in the order plate number, plate code, category code.
        assertEquals(listOf("24680", "K", "1"), listOf(vehicle.plateNumber, vehicle.plateCode, vehicle.plateCategoryCode))
        // As at the end of the licence test, waits for the user-name write so no store write is
        // left pending.
        idleUntil { runBlocking { store.getUserName().first() } == "salem90" }
    }
}
