/*
 * Drives ManageVehicleViewModel against the shared BackendStandIn through repositories built on
 * one standInRetrofit instance, with Robolectric's main looper run by hand. The history endpoints
 * are reset when the test instance is built and again after each test, so vehicles and plate
 * owners seeded with addVehicle and addPlateOwner belong to one test only. Two tests call the view
 * model directly after setController with a bare NavHostController. The others host
 * ManageVehicleScreen in a NavHost inside a ComponentActivity and navigate to it, since their
 * loading and the OTP hand-off go through the screen. runUntil and pump poll a condition for at
 * most 30 seconds of real time and never fail on their own; the assertions after them do.
 */
package com.cysaria.parking.addVehicle.manage

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.HistoryEndpoints
import standin.backend.AccountEndpoints
import com.cysaria.parking.addVehicle.manage.otp.ManageVehicleOtpVerifyScreen
import com.cysaria.parking.addVehicle.manage.otp.OtpArguments
import com.cysaria.parking.addVehicle.manage.otp.OtpVerificationMV
import org.junit.Assert.assertTrue

/**
 * Managing vehicles: the saved vehicles are listed, and deleting one by its nickname removes it from the list and the
 * profile; opened ('Manage' on the parking pay sheet) by a user with no linked traffic file, the screen stays and shows
 * the not-linked card. Auto-payment for a vehicle of another traffic file is confirmed with the code sent to its
 * owner's mobile, after which the vehicle shows auto-payment on.
 */
@RunWith(RobolectricTestRunner::class)
class ManageVehicleViewModelTest {
    /**
     * createEmptyComposeRule starts no activity: each test that needs UI builds its own
     * ComponentActivity, and the rule only supplies waiting, the main clock and node lookup.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resetting at construction as well as in clear means a test starts with no seeded vehicles
     * even if the shared backend held data before this class ran.
     */
    private val history = BackendStandIn.shared().part(HistoryEndpoints::class.java).apply { reset() }

    @After
    fun clear() = history.reset()

    @Test
    fun savedVehiclesAreListedAndADeletedOneLeavesTheList() {
        // The vehicles are seeded before the view model exists, so its first load already returns
        // them; the remaining arguments are passed as given, and here the fifth differs (11 and
        // 12), unlike the auto-pay test below where both use 11.
        history.addVehicle("Family car", "12345", 2, 1, 11, false)
        history.addVehicle("Work van", "67890", 2, 1, 12, false)
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // Every repository gets its service from the same Retrofit instance, so all calls reach
        // the backend that holds the seeded data.
        val vm = ManageVehicleViewModel(
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java)),
            RtaDataStore(app)
        )
        // Nothing is awaited before this call and the list is polled afterwards, so the load is
        // expected to follow from setController; null is passed as its second argument.
        vm.setController(NavHostController(app), null)
        // Waiting for exactly two entries, not just a non-empty list, keeps a partial update from
        // reaching the order check below; on timeout the loop simply ends and the assertion
        // reports the failure.
        runUntil { vm.uiState.value.vehiclesAssignedToMyTFNList.size == 2 }
        assertEquals(listOf("Family car", "Work van"), vm.uiState.value.vehiclesAssignedToMyTFNList.map { it.nickName })

        // Deletion takes the nickname and the plate number; the success sheet state is then
        // expected to hold the plate number, 12345, not the nickname.
        vm.deleteVehicles("Family car", "12345")
        runUntil { vm.uiState.value.vehiclesAssignedToMyTFNList.size == 1 }
        assertEquals("12345", vm.uiState.value.displayDeleteSuccessSheet)
        assertEquals(listOf("Work van"), vm.uiState.value.vehiclesAssignedToMyTFNList.map { it.nickName })
    }

    @Test
    fun aUserWithNoTrafficFileStaysOnTheScreenWithTheNotLinkedCard() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ManageVehicleViewModel(
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java)),
            RtaDataStore(app)
        )
        // lateinit because the controller is created inside composition and read later from
        // runOnIdle, after the first composition has assigned it.
        lateinit var nav: NavHostController
        // setup() moves the activity to resumed, so setContent composes at once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            nav = rememberNavController()
            // The start destination has empty content, so after navigating the back stack is
            // parkingMainSearch then manageVehicleScreen; if the screen popped itself, the route
            // asserted below would be parkingMainSearch.
            NavHost(nav, startDestination = "parkingMainSearch") {
                composable("parkingMainSearch") {}
                composable("manageVehicleScreen") { ManageVehicleScreen(vm, nav, it) }
            }
        }
        // runOnIdle defers navigation until composition has set nav and built the graph.
        compose.runOnIdle { nav.navigate("manageVehicleScreen") }
        // No vehicles are seeded here, so the wait normally ends when loading stops; either
        // condition ends it, and waitUntil throws after 30 seconds.
        compose.waitUntil(30_000) { vm.uiState.value.vehiclesAssignedToMyTFNList.isNotEmpty() || !vm.uiState.value.isLoading }
        compose.waitForIdle()

        assertEquals("manageVehicleScreen", nav.currentDestination?.route)
        compose.onNodeWithText("My docs no. vehicles").assertExists()
        activity.pause().stop().destroy()
    }

    @Test
    fun anotherFilesVehicleGetsAutoPayOnceItsOwnerConfirmsTheCode() {
        history.addVehicle("Brother's car", "77001", 2, 1, 11, false)
        // Links plate 77001 to an owner with a mobile number; the code sent to that number is read
        // back from AccountEndpoints further down.
        history.addPlateOwner("DXB", "11", "77001", "Omar Saeed", "971507700100")
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ManageVehicleViewModel(
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java)),
            RtaDataStore(app)
        )
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "parkingMainSearch") {
                composable("parkingMainSearch") {}
                composable("manageVehicleScreen") { ManageVehicleScreen(vm, nav, it) }
                // The OTP route has empty content so navigation to it succeeds without rendering
                // the OTP screen; the test drives OtpVerificationMV itself.
                composable("manageVehicleVerifyOtp") {}
            }
        }
        compose.runOnIdle { nav.navigate("manageVehicleScreen") }
        // pump, not runUntil, because the compose main clock is not advancing on its own and the
        // screen's effects need a frame before they run.
        pump { vm.uiState.value.vehiclesAssignedToMyTFNList.isNotEmpty() }
        compose.runOnIdle { vm.toggleAutoPayOtherTFN(true, vm.uiState.value.vehiclesAssignedToMyTFNList[0]) }
        // Reaching the OTP route shows the toggle took the other-file path that requires the
        // owner's code.
        pump { nav.currentDestination?.route == "manageVehicleVerifyOtp" }

        // A separate OTP view model, on its own OtpRepository over the same Retrofit instance.
        val otp = OtpVerificationMV(OtpRepository(retrofit.create(OtpService::class.java)), RtaDataStore(app))
        // The arguments come from the previous back-stack entry, the manage screen's, under
        // sendBundle; the double !! makes the test throw here if the toggle did not store them.
        compose.runOnIdle { otp.setController(nav, nav.previousBackStackEntry!!.savedStateHandle.get<OtpArguments>("sendBundle")!!) }
        // The code the backend last sent to the owner's mobile is submitted as if typed.
        otp.sendValidateRequest(BackendStandIn.shared().part(AccountEndpoints::class.java).lastOtpSentTo("971507700100"))
        // The status field being set is taken as the end of the verification round trip.
        pump { vm.uiState.value.showAutoPaymentStatus != null }

        // After verification the navigation returns to the manage screen, and the first vehicle's
        // flag is now on.
        assertEquals("manageVehicleScreen", nav.currentDestination?.route)
        assertTrue(vm.uiState.value.vehiclesAssignedToMyTFNList[0].autoPaymentDeductionEnabled)
        activity.pause().stop().destroy()
    }

    @Test
    fun resendOnTheOwnersCodeScreenSendsANewCode() {
        history.addVehicle("Brother's car", "77001", 2, 1, 11, false)
        history.addPlateOwner("DXB", "11", "77001", "Omar Saeed", "971507700100")
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ManageVehicleViewModel(
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java)),
            RtaDataStore(app)
        )
        // Created before composition because the OTP screen receives it as a parameter and its
        // transRef is compared across the resend.
        val otp = OtpVerificationMV(OtpRepository(retrofit.create(OtpService::class.java)), RtaDataStore(app))
        // the screen takes its timer's view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Getting the view model once here stores it in owner's store under its class, so when the
        // screen later asks that store for the class it receives this instance and no factory of
        // its own is needed.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CountDownTimerViewModel() as T
        })[CountDownTimerViewModel::class.java]
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "parkingMainSearch") {
                composable("parkingMainSearch") {}
                composable("manageVehicleScreen") { ManageVehicleScreen(vm, nav, it) }
                composable("manageVehicleVerifyOtp") {
                    // Only the OTP screen sees the custom store owner; the manage screen keeps the
                    // activity's default.
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ManageVehicleOtpVerifyScreen(otp, nav) }
                }
            }
        }
        compose.runOnIdle { nav.navigate("manageVehicleScreen") }
        pump { vm.uiState.value.vehiclesAssignedToMyTFNList.isNotEmpty() }
        compose.runOnIdle { vm.toggleAutoPayOtherTFN(true, vm.uiState.value.vehiclesAssignedToMyTFNList[0]) }
        pump { nav.currentDestination?.route == "manageVehicleVerifyOtp" }
        // waitForIdle lets the OTP screen compose and run its first send before transRef is read.
        compose.waitForIdle()
        // The reference of the first code sent; a resend is expected to replace it.
        val firstCode = otp.argument.transRef

        compose.onNodeWithText("Resend").performClick()
        // The wait ends as soon as transRef changes; the assertNotEquals below is what fails if 30
        // seconds pass with no change.
        pump { otp.argument.transRef != firstCode }

        assertNotEquals(firstCode, otp.argument.transRef)
        activity.pause().stop().destroy()
    }

    @Test
    fun autoPayTurnedOnForOneVehicleLeavesAnotherOfTheSameCodeOff() {
        // Both vehicles share the fifth argument, 11, which is the case this test covers.
        history.addVehicle("Family car", "12345", 2, 1, 11, false)
        history.addVehicle("Work van", "67890", 2, 1, 11, false)
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ManageVehicleViewModel(
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java)),
            RtaDataStore(app)
        )
        vm.setController(NavHostController(app), null)
        runUntil { vm.uiState.value.vehiclesAssignedToMyTFNList.size == 2 }

        // toggleAutoPay, not the other-file variant, so no OTP step is involved and no screen is
        // needed.
        vm.toggleAutoPay(true, vm.uiState.value.vehiclesAssignedToMyTFNList[0])
        runUntil { vm.uiState.value.showAutoPaymentStatus != null }

        // Only the vehicle that was toggled is expected to be on; the one sharing its value stays
        // off.
        assertEquals(listOf(true, false), vm.uiState.value.vehiclesAssignedToMyTFNList.map { it.autoPaymentDeductionEnabled })
    }

    /** As runUntil, with the screen's frames (its effects wait for one). */
    private fun pump(done: () -> Boolean) = runUntil { compose.mainClock.advanceTimeBy(100); done() }

    /**
     * idleFor moves Robolectric's main-looper clock ahead 100 ms and runs what falls due, and the
     * 20 ms sleep gives background work such as network calls time to finish; the condition is
     * checked before each pass, so an already true condition returns at once.
     */
    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
