/*
 * Runs a guest's identity verification for the driver experience certificate and checks that it
 * ends on the customer info screen, with the loaded customer data as that route's argument.
 * IdentityVerificationsViewModel gets the real identity and common repositories and the
 * certificate's main screen route. It also gets a DriverExperienceCertificateCommonHelper whose
 * repository parses responses with the app's converter. flowNavController supplies a controller
 * holding that route's screens. The test enters the ID and expiry, the mobile and then the SMS
 * code, waiting on events for each sheet. It then waits on the controller's current route and
 * reads the argument back from it.
 */
package com.cysaria.vldl.driverExperience

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.common.vldl.DriverExperienceCertificateCommonHelper
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.di.CreateAccountApiModule
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCertificateMainScreenRoute
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCustomerInfoScreenRoute
import com.cysaria.vldl.network.IdentityVerificationService
import com.cysaria.vldl.repository.IdentityVerificationRepository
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
import standin.backend.DrivingEndpoints
import standin.backend.VldlCoreEndpoints

/**
 * A guest asks for a driver experience certificate: Emirates ID and expiry, mobile number, SMS code; the
 * applicant's customer info (the licence on the guest's file) is loaded and the flow's route opens the customer info screen with it.
 */
@RunWith(RobolectricTestRunner::class)
class DriverExperienceGuestCertificateRequestTest {

    @Test
    fun guestIdentityStepOpensCustomerInfo() {
        val server = BackendStandIn.shared()
        val core = server.part(VldlCoreEndpoints::class.java)
            ?: server.install(VldlCoreEndpoints()).part(VldlCoreEndpoints::class.java)
        // Both endpoint parts are installed on the shared server only if they are absent; a part
        // that is already there is reused.
        val driving = server.part(DrivingEndpoints::class.java)
            ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java)
        // The licence number and full name registered here are what the customer info must carry
        // at the end.
        core.registerGuest("784199055556666", "2030-09-14", "971507654321", "Mariam Al Ketbi", "7654321", "2027-02-01")
        IdentityVerificationManager.getInstance().reset()
        // Sets the current service to the driver experience certificate before the view model
        // runs.
        DeliveryManager.setCurrentService(LicenceServiceType.DriverExperienceCertificate, LicenceServiceRole.Driver)

        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // Customer info carries ObjectOrStringValue fields: parsed with the app's own converter, as the app does
        val appRetrofit = retrofit.newBuilder().apply { converterFactories().clear() }
            .addConverterFactory(CreateAccountApiModule().provideConverterFactory()).build()
        // Sixteen lazy dependencies by position: the sixth is the certificate helper and the
        // seventh its main screen route; every unused() one throws if resolved.
        val vm = IdentityVerificationsViewModel(
            Lazy { IdentityVerificationRepository(retrofit.create(IdentityVerificationService::class.java)) },
            Lazy { VLDLCommonRepository(retrofit.create(VLDLService::class.java)) },
            Lazy { RtaDataStore(app) }, unused(), unused(),
            Lazy { DriverExperienceCertificateCommonHelper(app, DriverLicenseCommonRepository(appRetrofit.create(VLDLService::class.java))) },
            Lazy { DriverExperienceCertificateMainScreenRoute },
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        val nav = flowNavController()
        // Given before any step so that the view model can navigate at the end.
        vm.initNavController(nav)
        val events = mutableListOf<VLDLEvents>()
        vm.setMainScreenEvents { events += it }
        vm.setCountdownVM(CountDownTimerViewModel())

        vm.initState(IdentityVerificationDateTab.EMIRATES_ID)
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.IDNumberChanged.name, "784199055556666"))
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.DateChanged.name, "2030-09-14"))
        vm.handleButtonClicked(IdentityVerificationDateTab.EMIRATES_ID)
        idleUntil { VLDLEvents.ShowOtpNumberSheet in events }
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(PlateNumberEventsKeys.PhoneNumberChanged.name, "507654321"))
        vm.verifyOtpPhoneNumber(vm.mainEvents)
        idleUntil { VLDLEvents.ShowOtpVerificationSheet in events }
        // The correct code the endpoints sent for this ID, given on the first try.
        vm.verifyOtp(core.sentCode("784199055556666")!!)

        // Reaching this route is the sign of success.
        idleUntil { nav.currentDestination?.route == DriverExperienceCustomerInfoScreenRoute.destination }
        // Reads the argument the view model attached when it navigated; the !! fails if none was
        // passed.
        val extra = DriverExperienceCustomerInfoScreenRoute.getArg(nav)!!
        assertEquals("7654321", extra.data.drivingLicenseInfo?.licenseNo)
        assertEquals("Mariam Al Ketbi", extra.data.individualProfileDocument?.summaryInfo?.fullName)
        // The guest's auth, carried on to the next screen, still holds the Emirates ID in its
        // payload.
        assertTrue(extra.guestLicensingAuth!!.licensingAuthJsonPayload!!.contains("784199055556666"))
    }

    /** A nav controller holding the flow's graph beside a start screen, as the NavHost registers it. */
    private fun flowNavController(): NavHostController {
        // LifecycleRegistry takes its owner when it is created, so the registry lives as a
        // property of the object and lifecycle returns it.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // RESUMED, so that the controller treats its host as active.
        owner.registry.currentState = Lifecycle.State.RESUMED
        return NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(owner)
            setViewModelStore(ViewModelStore())
            // A plain start screen sits beside the flow's screens, which the route's own extension
            // adds to this graph.
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                with(DriverExperienceCertificateMainScreenRoute) { addDriverExperienceCertificateScreensToNavGraph(this@apply) }
            }
        }
    }

    /**
     * Throws if the flow reaches a dependency that the certificate path does not supply.
     */
    private fun <T> unused(): Lazy<T> = Lazy { error("not used by a guest's driver experience certificate") }

    /**
     * Idles the main looper, sleeps 20 ms and repeats for up to 30 seconds, then fails with "timed
     * out" if done is still false.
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
