/*
 * Drives RenewReplaceDriverLicenseCommonHelperImpl.checkActiveJourneyAndProceedNext against the
 * shared BackendStandIn and reports which destination a NavHostController ends on. routeFor
 * registers a customer of the given kind and builds a graph whose start is "services", next to the
 * four possible targets. It then starts the helper and pumps the main looper until the controller
 * leaves "services". The coroutine scope and the resumed lifecycle owner are shared by every call
 * and torn down after each test. The nav field keeps the last controller so a test can inspect its
 * back stack after routeFor returns.
 */
package com.cysaria.vldl.drivingLicenseNew.common

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.DubaiHealthMainScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.NewDriverLicenseStepperScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseMainScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitDashboardScreenRoute
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RenewReplaceDrivingLicenceEndpoints
import standin.backend.RenewReplaceDrivingLicenceEndpoints.Kind

/**
 * The driving licence entry of the services list (RenewReplaceDriverLicenseCommonHelperImpl with its repository and
 * the stand-in): the customer's driver info and eligibility send a licence holder to renew/replace/amend, a learner
 * to the learning permit dashboard, an applicant who needs a doctor's certificate to Dubai Health, and a new
 * applicant to the new licence stepper.
 */
@RunWith(RobolectricTestRunner::class)
class RenewReplaceDriverLicenseEntryTest {

    private val server = BackendStandIn.shared()
    /**
     * Reuses the RenewReplaceDrivingLicenceEndpoints part if the shared backend already has one;
     * only when it is missing is a new part installed and read back.
     */
    private val endpoints = server.part(RenewReplaceDrivingLicenceEndpoints::class.java)
        ?: server.install(RenewReplaceDrivingLicenceEndpoints()).part(RenewReplaceDrivingLicenceEndpoints::class.java)
    /**
     * Main-dispatcher scope for the helper's calls; the SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A lifecycle owner already in RESUMED, handed to the controller so its back stack entries can
     * move up to an active state without an activity.
     */
    private val host = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @After
    fun tearDown() {
        // Cancels the helper's coroutines, then runs whatever the cancellation queued on the main
        // looper so nothing carries into the next test.
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Set inside routeFor to the controller it built; null before the first call.
     */
    private var nav: NavHostController? = null

    /**
     * Returns the route the helper navigated to, or "services" if nothing happened within 30
     * seconds. A null kind registers no customer, which together with a token models a signed-in
     * user identified only by the bearer header.
     */
    private fun routeFor(emiratesId: String, kind: Kind?, token: String? = null): String? {
        if (kind != null) endpoints.customer(emiratesId, kind)
        val app = RuntimeEnvironment.getApplication()
        val routes = listOf(
            RenewReplaceAmendDriverLicenseMainScreenRoute.destination, LearningPermitDashboardScreenRoute.destination,
            DubaiHealthMainScreenRoute.destination, NewDriverLicenseStepperScreenRoute.destination
        )
        val nav = NavHostController(app).also { nav = it }.apply {
            // The composable destinations need ComposeNavigator registered before the graph is
            // set, or building the graph fails.
            navigatorProvider.addNavigator(ComposeNavigator())
            // the learning permit dashboard's route keeps its extra in the current entry's saved state
            setViewModelStore(ViewModelStore())
            setLifecycleOwner(host)
            // "services" plays the services list the helper is called from; the four targets have
            // empty content since only the route is checked.
            graph = createGraph(startDestination = "services") {
                composable("services") {}
                routes.forEach { composable(it) {} }
            }
        }
        val loading = mutableListOf<Boolean>()
        // a signed-in user: the session's bearer token and no licensing headers
        val retrofit = standInRetrofit().let { r ->
            if (token == null) r else r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()).build()
        }
        // dagger.Lazy defers building the repository until the helper first needs it; it uses the
        // retrofit chosen above, with or without the Authorization header.
        val helper = RenewReplaceDriverLicenseCommonHelperImpl(app, dagger.Lazy {
            IssueNewDriverLicenseRepository(retrofit.create(IssueNewDriverLicenseService::class.java))
        })
        // With a token the LicensingAuth carries nulls, so the only identity sent is the bearer
        // header; without one it carries an EMIRATES_ID payload with the given ID and a fixed
        // expiry. The error handler turns a reported error into an AssertionError carrying the
        // error entity's text.
        helper.checkActiveJourneyAndProceedNext(
            navController = nav,
            coroutineScope = scope,
            licensingAuth = if (token != null) LicensingAuth(null, null) else LicensingAuth(
                "EMIRATES_ID",
                LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
            ),
            loadingStateHandler = DriverServiceUiStateHandler.LoadingStateHandler { loading += it },
            errorStateHandler = DriverServiceUiStateHandler.ErrorStateHandler { throw AssertionError(it.errorEntity.toString()) },
            onPreNavigateToTargetScreenIfSuccessful = {}
        )
        // Polls every 20 ms: idle() runs the main-looper tasks the network results posted, and the
        // sleep gives background calls time to finish; after 30 seconds the loop gives up and the
        // assertion sees "services".
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "services" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return nav.currentDestination?.route
    }

    @Test
    fun eachCustomerOpensTheirJourney() {
        // Each call registers its own Emirates ID with one kind, then expects that kind's target
        // route.
        assertEquals(RenewReplaceAmendDriverLicenseMainScreenRoute.destination, routeFor("784199011110001", Kind.LICENCE_HOLDER))
        assertEquals(LearningPermitDashboardScreenRoute.destination, routeFor("784199011110002", Kind.LEARNER))
        assertEquals(DubaiHealthMainScreenRoute.destination, routeFor("784199011110003", Kind.NEEDS_DOCTOR_CERTIFICATE))
        assertEquals(NewDriverLicenseStepperScreenRoute.destination, routeFor("784199011110004", Kind.NEW_APPLICANT))
    }

    /** A signed-in user whose linked traffic file holds no licence (none linked) opens a new licence application. */
    @Test
    fun aSignedInUserWithNoLicenceOpensANewLicenceApplication() {
        // An empty Emirates ID and no registered customer: only the session token identifies the
        // user.
        assertEquals(NewDriverLicenseStepperScreenRoute.destination, routeFor("", null, token = "new-learner-session"))
        // The stepper's extra is found in the saved state of the services entry below the current
        // one, under the destination name followed by "_extra".
        val extra = nav!!.previousBackStackEntry!!.savedStateHandle.get<NewDriverLicenseStepperScreenExtra>(
            "${NewDriverLicenseStepperScreenRoute.destination}_extra")
        // journeyApplicant returns the token the backend saw when it created the application named
        // in the extra, showing that the bearer header reached it.
        assertEquals("new-learner-session", endpoints.journeyApplicant(extra!!.appReferenceNo))
    }
}
