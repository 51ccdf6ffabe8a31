/*
 * Checks that a guest's identity verification, started on the licence service's onboarding
 * identity screen, ends on the licence entry screen rather than inside the onboarding graph.
 * identityScreen builds IdentityVerificationsViewModel with real identity, common, vehicle licence
 * and onboarding dependencies. It also builds a NavHostController whose back stack holds the
 * services list and then the onboarding graph containing the identity screen. Each test takes its
 * own identity route, Emirates ID or passport, up to the phone-number sheet. codeThenLicenceEntry
 * then finishes both tests: mobile number, SMS code, and a wait until the controller shows the
 * licence entry with the services list directly behind it.
 */
package com.cysaria.vldl.common.identityverification

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navigation
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.passport.form.PassportFormLayoutUiState
import com.cysaria.common.components.passport.gender.GenderTypeEnum
import com.cysaria.common.components.passport.passportType.PassportTypeEnum
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.drivingLicenseNew.common.RenewReplaceDriverLicenseCommonHelperImpl
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseMainScreenRoute
import com.cysaria.vldl.navigation.onboarding.CommonOnboardingIdentityVerificationScreenRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.network.IdentityVerificationService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.onboarding.common.OnBoardingCommonHelperImpl
import com.cysaria.vldl.onboarding.common.ServicesEntryPointNavigationHelper
import com.cysaria.vldl.repository.IdentityVerificationRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import com.cysaria.vldl.repository.OnBoardingRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VldlCoreEndpoints

/**
 * A guest renewing or replacing a driving licence from the services list verifies their identity on the licence
 * service's identity screen (CommonOnboardingIdentityVerificationScreen names the target service); after the SMS
 * code, the target service's onboarding check runs with the verified identity and the licence entry opens in place
 * of the onboarding screens (before, the code led to the older renewal's driver lookup, whose events this screen
 * ignores).
 */
@RunWith(RobolectricTestRunner::class)
class GuestLicenceServiceAfterOtpTest {

    @Test
    fun afterTheCodeTheGuestsLicenceEntryOpens() {
        // Uses the VldlCoreEndpoints part on the shared server; registering a guest there is what
        // makes the ID, expiry and mobile below valid.
        val core = BackendStandIn.shared().part(VldlCoreEndpoints::class.java)!!
        core.registerGuest("784199012340001", "2031-05-20", "971501230001", "Maryam Al Ali", "2345678", "2027-01-10")
        // Each call builds a fresh view model, controller and event list over a reset
        // IdentityVerificationManager.
        val (vm, nav, events) = identityScreen()

        vm.initState(IdentityVerificationDateTab.EMIRATES_ID)
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.IDNumberChanged.name, "784199012340001"))
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.DateChanged.name, "2031-05-20"))
        // This only starts the identity check; codeThenLicenceEntry waits for the phone-number
        // sheet it leads to.
        vm.handleButtonClicked(IdentityVerificationDateTab.EMIRATES_ID)
        // The code is passed as a lambda because it exists only after the SMS step inside the
        // helper has run.
        codeThenLicenceEntry(vm, nav, events, "501230001") { core.sentCode("784199012340001")!! }
    }

    /**
     * A visitor picks the passport tab: the passport's details find the visitor's traffic file (find-customer), which
     * the identity check is then made with (TRAFFIC_FILE: unified number and birth date); an unknown passport is refused.
     */
    @Test
    fun aVisitorByPassportReachesTheLicenceEntryAfterTheCode() {
        val core = BackendStandIn.shared().part(VldlCoreEndpoints::class.java)!!
        // the driver on the traffic file of the e-scooter stand-in's visitor with passport P1234567
        core.registerGuest("5566778", "1992-07-07", "971500000006", "John Carter", "4567890", "2027-03-01")
        val (vm, nav, events) = identityScreen()
        // Builds a passport form that differs only in its birth date, so the two attempts below
        // differ in that one field.
        fun passport(birthdate: String) = PassportFormLayoutUiState(
            passportNumber = mutableStateOf("P1234567"), passportType = mutableStateOf(PassportTypeEnum.NORMAL),
            dateOfBirth = mutableStateOf(birthdate), gender = mutableStateOf(GenderTypeEnum.MALE),
            nationality = mutableStateOf(CountryResponse("GB", "United Kingdom", "GBR")),
        )

        // A birth date one day off the registered one must end in an error sheet and never reach
        // the phone-number sheet.
        vm.validatePassportData(passport("1992-07-08"))
        idleUntil { events.any { it is VLDLEvents.ShowErrorSheet } }
        assertTrue(VLDLEvents.ShowOtpNumberSheet !in events)
        // Cleared so that the refused attempt's error sheet cannot fail the later check that no
        // error sheet was shown.
        events.clear()

        vm.validatePassportData(passport("1992-07-07"))
        // The passport leads to traffic file 5566778, so the SMS code is filed under that number,
        // not the passport number. The mobile typed is the registered 971500000006 without its
        // first three digits.
        codeThenLicenceEntry(vm, nav, events, "500000006") { core.sentCode("5566778")!! }
    }

    /** The guest's identity screen for the licence service, as CommonOnboardingIdentityVerificationScreen sets it up. */
    private fun identityScreen(): Triple<IdentityVerificationsViewModel, NavHostController, MutableList<VLDLEvents>> {
        // Clears whatever an earlier test left on the manager before this screen starts.
        IdentityVerificationManager.getInstance().reset()
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val store = RtaDataStore(app)
        // The licence entry helper is handed to onboarding as its entry point through
        // ServicesEntryPointNavigationHelper below.
        val licenceEntry = RenewReplaceDriverLicenseCommonHelperImpl(app, Lazy {
            IssueNewDriverLicenseRepository(retrofit.create(IssueNewDriverLicenseService::class.java))
        })
        // Onboarding gets its repository, the data store, the route of its own graph and the
        // entry-point helper as lambdas, so each is built only when used.
        val onBoarding = OnBoardingCommonHelperImpl(
            app, { OnBoardingRepository(retrofit.create(OnBoardingService::class.java)) }, { store },
            { OnBoardingFlowMainServiceRoute }, { ServicesEntryPointNavigationHelper { licenceEntry } }
        )
        // The fourth dependency is a real VehicleLicenseRepository and the sixteenth is the
        // onboarding helper; every unused() one throws if the flow reaches it.
        val vm = IdentityVerificationsViewModel(
            Lazy { IdentityVerificationRepository(retrofit.create(IdentityVerificationService::class.java)) },
            Lazy { VLDLCommonRepository(retrofit.create(VLDLService::class.java)) },
            Lazy { store },
            Lazy { VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)) },
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            unused(), unused(), Lazy { onBoarding },
        )
        // NavHostController needs a lifecycle owner; holding it at RESUMED lets the back stack
        // entries move up to an active state as on a visible screen.
        val host = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The ComposeNavigator must be registered before the graph is built from composable
        // destinations, and the ViewModelStore must be set before the graph is assigned.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            setLifecycleOwner(host)
            // The graph has the services list as its start, the onboarding graph nesting the
            // identity screen, and the licence entry outside that graph.
            graph = createGraph(startDestination = "services") {
                composable("services") {}
                navigation(startDestination = CommonOnboardingIdentityVerificationScreenRoute.destination, route = OnBoardingFlowMainServiceRoute.destination) {
                    composable(CommonOnboardingIdentityVerificationScreenRoute.destination) {}
                }
                composable(RenewReplaceAmendDriverLicenseMainScreenRoute.destination) {}
            }
            // Navigating to the identity screen also pushes its parent onboarding graph, so the
            // back stack is services, onboarding graph, identity screen.
            navigate(CommonOnboardingIdentityVerificationScreenRoute.destination)
        }
        // The view model navigates through this controller, so it has to be set before any step
        // that can move screens.
        vm.initNavController(nav)
        // Tells the view model which service's onboarding check to run once the code is verified.
        vm.setServiceTypeThatRequireIdentityVerificationCheck(ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense)
        val events = mutableListOf<VLDLEvents>()
        vm.setMainScreenEvents { events += it }
        vm.setCountdownVM(CountDownTimerViewModel())
        return Triple(vm, nav, events)
    }

    /** The mobile number on file, the SMS code, then the licence entry opens in place of the onboarding screens. */
    private fun codeThenLicenceEntry(vm: IdentityVerificationsViewModel, nav: NavHostController, events: List<VLDLEvents>,
                                     mobile: String, code: () -> String) {
        // Both identity routes end by showing the phone-number sheet, and nothing below starts
        // until it appears.
        idleUntil { VLDLEvents.ShowOtpNumberSheet in events }
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(PlateNumberEventsKeys.PhoneNumberChanged.name, mobile))
        vm.verifyOtpPhoneNumber(vm.mainEvents)
        idleUntil { VLDLEvents.ShowOtpVerificationSheet in events }
        // code() is only called now, after the SMS has been sent.
        vm.verifyOtp(code())

        // Success is judged by the current route alone; no event is awaited.
        idleUntil { nav.currentDestination?.route == RenewReplaceAmendDriverLicenseMainScreenRoute.destination }
        // the onboarding graph (the identity screen) is left: back goes to the services list
        assertEquals("services", nav.previousBackStackEntry?.destination?.route)
        // An error sheet anywhere in the list fails the test, which is why the passport test
        // clears its refused attempt first.
        assertTrue(events.none { it is VLDLEvents.ShowErrorSheet })
    }

    /** A dependency that the guest's licence entry does not reach. */
    private fun <T> unused(): Lazy<T> = Lazy { error("not used by the guest's licence entry") }

    /**
     * Idles the main looper, sleeps 20 ms and repeats until done or 30 seconds pass, then fails
     * with "timed out" if done is still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
        assertTrue("timed out", done())
    }
}
