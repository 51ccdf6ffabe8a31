/*
 * Each test builds the real view models on an RtaDataStore and a ParkingRepository over
 * standInRetrofit, after seeding parts of the shared BackendStandIn. The view model gets a
 * NavHostController whose graph holds empty composable destinations named after the app's routes.
 * Progress is seen only through uiState and the controller's current route, which runUntil polls
 * by draining the Robolectric main looper. Arguments handed on through a route are read back from
 * the back stack entry, URL-decoded and parsed with Gson into the argument class the next screen
 * takes. Endpoint state is shared across tests, so it is reset when each test instance is built
 * and again after each test.
 */
package com.cysaria.parking.seasonalParking

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD.PodTermsConditionViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.SeniorEmiratiTermsConditionViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationScreen
import com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection.VehicleSelectionViewModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints
import standin.backend.PermitEndpoints
import standin.backend.ProfileEndpoints

/**
 * Parking permit for senior citizens, first step: the terms screen loads the senior permit type; applying for
 * oneself checks the applicant's eligibility for that type, and an eligible applicant whose type asks for no
 * documents goes on to choose the vehicle, with the type's duration and the applicant's details. Applying for someone
 * else, the vehicles on that applicant's file are offered, once each however often the selection is set up, and the
 * chosen one goes on to the review with its terms.
 */
@RunWith(RobolectricTestRunner::class)
class SeniorPermitEligibilityTest {
    /**
     * JUnit builds a new instance for every test, so this initializer resets the permit endpoints
     * before each one. When the shared server has no PermitEndpoints part yet, one is created and
     * installed first, so later lookups of the part return this same object.
     */
    private val permits = BackendStandIn.shared().let { server ->
        server.part(PermitEndpoints::class.java) ?: PermitEndpoints().also { server.install(it) }
    }.apply { reset() }
    /**
     * Unlike permits, the parking part is taken as the shared server already holds it, with no
     * fallback install.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    /**
     * An empty compose rule starts no activity of its own. The one test here that renders UI
     * builds a ComponentActivity and sets its content, and the rule then waits on and queries that
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resetting after each test as well as at construction keeps records, such as the eligibility
     * checks one test makes, out of the next test.
     */
    @After
    fun clear() {
        permits.reset()
        parking.reset()
    }

    @Test
    fun eligibleApplicantGoesOnToVehicleSelection() {
        // The type id "2541", the duration "12" and the count 2 given here come back later: in the
        // eligibility request, and in the vehicle-selection argument as durationID and
        // maxSecondaryVehicle.
        permits.addPermitType("SENIOR", "2541", "Senior Emirati", "12", "One year", 2)
        permits.addEligibleApplicant("2541", "784195012345678", "Ahmed Saeed", "971501112233")
        val app = RuntimeEnvironment.getApplication()
        val vm = SeniorEmiratiTermsConditionViewModel(
            RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        // ComposeNavigator must be in the navigator provider before the graph is set, because
        // composable destinations are built through it. The destinations have empty content
        // because only the route is checked.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "seniorTerms") {
                composable("seniorTerms") {}
                composable("vehicleSelectionScreen/{argument}") {}
            }
        }

        // Setting the controller is what starts the permit-type load, so the wait for
        // permitTypeData follows it. Navigating before the types arrive would leave no type to
        // check eligibility for.
        vm.setController(nav)
        runUntil { vm.uiState.value.permitTypeData?.isNotEmpty() == true }
        vm.navigationToVehicleSelectionScreen()
        // currentDestination.route is the route pattern with its placeholder, not the filled-in
        // route, so it is compared with the pattern.
        runUntil { nav.currentDestination?.route == "vehicleSelectionScreen/{argument}" }

        // single() also asserts that the eligibility endpoint was called exactly once. That
        // request's customerType must equal the type id registered above.
        assertEquals("2541", permits.eligibilityChecks().single().get("customerType").asString)
        // The argument travels in the route as URL-encoded JSON, so it is decoded before Gson
        // reads it back into VehicleSelectionArguments.
        val argument = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry?.arguments?.getString("argument")), VehicleSelectionArguments::class.java
        )
        assertEquals("SE", argument.flowType)
        assertEquals("12", argument.durationID)
        assertEquals(2, argument.maxSecondaryVehicle)
        assertEquals("784195012345678", argument.verifyEligibilityData?.emirateID)
    }

    @Test
    fun someoneElsesVehiclesAreOfferedAndTheChosenOneIsReviewed() {
        // The vehicle is filed under the same ID that the arguments below carry as the
        // someone-else emirateID, so that lookup can find exactly plate "54321".
        parking.addEmiratesIdVehicle("784195012345678", "P1", "54321", "A", "Light vehicle")
        val app = RuntimeEnvironment.getApplication()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "vehicleSelection") {
                composable("vehicleSelection") {}
                composable("reviewApplicationScreen/{argument}") {}
            }
        }
        val vm = VehicleSelectionViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        // With isApplyForMySelf false, the test expects the vehicles of the ID in
        // verifyEligibilitySomeOneElseData to be the ones offered.
        vm.setController(nav, VehicleSelectionArguments(flowType = "SE", customerTypeId = "2541", durationID = "12", isApplyForMySelf = false,
            verifyEligibilitySomeOneElseData = VerifyPermitEligibilityResponse(customerArabicName = "-", customerEnglishName = "Saeed Ali",
                emirateID = "784195012345678")))
        // The list stays empty until the vehicle lookup returns, so a non-empty list marks the end
        // of loading.
        runUntil { vm.uiState.value.vehiclesList.isNotEmpty() }
        assertEquals(listOf("54321"), vm.uiState.value.vehiclesList.map { it.plateInfo?.plateNumber })

        vm.onSelectedMainVehicle(vm.uiState.value.vehiclesList.single())
        vm.onClickContinue()
        runUntil { nav.currentDestination?.route == "reviewApplicationScreen/{argument}" }
        val review = Gson().fromJson(Uri.decode(nav.currentBackStackEntry?.arguments?.getString("argument")), ReviewApplicationArguments::class.java)
        assertEquals("54321", review.selectedMainVehicleList?.plateInfo?.plateNumber)

        // setup() takes the activity through create, start and resume, so setContent attaches the
        // screen to a live window that the compose rule can query.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The review screen is given the argument decoded from the route, so the someone-else name
        // and the terms text must both render from it.
        activity.get().setContent { ReviewApplicationScreen(ReviewApplicationViewModel(RtaDataStore(app)), nav, review) }
        compose.waitForIdle()
        compose.onNodeWithText("Saeed Ali").assertExists()
        compose.onNodeWithText("I accept the terms and conditions").assertExists()
        activity.pause().stop().destroy()
    }

    /** Back on the vehicle selection (its setup runs again on the same view model), each vehicle is listed once. */
    @Test
    fun vehiclesAreListedOnceWhenTheSelectionIsSetUpAgain() {
        parking.addEmiratesIdVehicle("784195012345678", "P1", "54321", "A", "Light vehicle")
        val app = RuntimeEnvironment.getApplication()
        val vm = VehicleSelectionViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        val arguments = VehicleSelectionArguments(flowType = "SE", customerTypeId = "2541", durationID = "12", isApplyForMySelf = false,
            verifyEligibilitySomeOneElseData = VerifyPermitEligibilityResponse(customerArabicName = "-", emirateID = "784195012345678"))
        // The same view model and arguments are set up twice. Each setup gets a fresh controller
        // with no graph, because this test never navigates. Each round waits for loading to end,
        // so the second load cannot overlap the first.
        for (setup in 1..2) {
            vm.setController(NavHostController(app), arguments)
            runUntil { !vm.uiState.value.isLoading }
        }
        // One vehicle registered and two setups: the list must still hold one entry, not one per
        // setup.
        assertEquals(listOf("54321"), vm.uiState.value.vehiclesList.map { it.plateInfo?.plateNumber })
    }

    /** The POD permit's types come from the parking service; an applicant it has not registered is refused. */
    @Test
    fun podPermitTypesListAndAnUnregisteredApplicantIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // No permit type is added here, so the POD types come from whatever the parking endpoints
        // serve after reset.
        val vm = PodTermsConditionViewModel(
            RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        vm.setController(NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "podTerms") { composable("podTerms") {} }
        })
        runUntil { vm.uiState.value.permitTypeData?.isNotEmpty() == true }
        val type = vm.uiState.value.permitTypeData!!.first()

        // The type is chosen through the same bottom-sheet event the screen sends. The event is
        // keyed by SELECT_PERMIT_TYPE and names the type by its description text.
        vm.handleCommonEventListener(
            CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECT_PERMIT_TYPE.name, type.customerTypeDesc!!)
        )
        assertEquals(true, vm.uiState.value.isValidPermitTypeDuration)
        vm.verifyPermitEligibility(true)
        // The wait ends only on the refusal status. Any other outcome runs to the 30-second limit
        // and then fails at the assertions.
        runUntil { vm.uiState.value.permitEligibilityStatus == PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE }

        assertEquals(PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE, vm.uiState.value.permitEligibilityStatus)
        // The request must carry the id of the type that was chosen by its description, so the
        // description was mapped back to its id.
        assertEquals(type.customerTypeID, permits.eligibilityChecks().single().get("customerType").asString)
    }

    /** A signed-in applicant whose account holds no Emirates ID goes on to enter it, leaving no error sheet behind. */
    @Test
    fun anUnlinkedApplicantGoesOnToEnterTheEmiratesIdWithoutAnErrorSheet() {
        // clear() does not reset the profile part, so this test resets it itself after the waits.
        val profile = BackendStandIn.shared().part(ProfileEndpoints::class.java)
        profile.signIn("permitu1", "Ms", "Sara", "Ali", "sara@mail.example", "971501112233")
        val app = RuntimeEnvironment.getApplication()
        // An interceptor on a copy of the OkHttp client adds the Authorization header to every
        // request this repository makes. The cast assumes standInRetrofit's call factory is an
        // OkHttpClient and throws ClassCastException otherwise. Both view models below share this
        // one repository.
        val repository = ParkingRepository(standInRetrofit().let { r ->
            r.newBuilder().client((r.callFactory() as okhttp3.OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer permit-session").build()) }.build())
                .build()
        }.create(ParkingServices::class.java))
        // Each flow gets its own controller, built from its start route plus the Emirates ID
        // detail route that both flows are expected to reach.
        fun nav(start: String) = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = start) {
                composable(start) {}
                composable("emirateIdPermitDetailScreen/{argument}") {}
            }
        }
        val seniorNav = nav("seniorTerms")
        val senior = SeniorEmiratiTermsConditionViewModel(RtaDataStore(app), repository)
        senior.setController(seniorNav)
        runUntil { senior.uiState.value.permitTypeData?.isNotEmpty() == true }
        // The senior navigation starts without a wait, so both flows run at once and the joint
        // wait below covers them both.
        senior.navigationToVehicleSelectionScreen()
        val podNav = nav("podTerms")
        val pod = PodTermsConditionViewModel(RtaDataStore(app), repository)
        pod.setController(podNav)
        runUntil { pod.uiState.value.permitTypeData?.isNotEmpty() == true }
        pod.handleCommonEventListener(CommonEvent.BottomSheetListSelected(
            BottomSheetEventKeys.SELECT_PERMIT_TYPE.name, pod.uiState.value.permitTypeData!!.first().customerTypeDesc!!))
        pod.verifyPermitEligibility(true)
        // The wait ends once both controllers have left their start routes, whatever the new route
        // is. The assertions then pin which route each one took.
        runUntil { seniorNav.currentDestination?.route != "seniorTerms" && podNav.currentDestination?.route != "podTerms" }
        profile.reset()

        assertEquals("emirateIdPermitDetailScreen/{argument}", seniorNav.currentDestination?.route)
        assertEquals("emirateIdPermitDetailScreen/{argument}", podNav.currentDestination?.route)
        assertEquals(listOf(false, false), listOf(senior.uiState.value.isError, pod.uiState.value.isError))
    }

    /**
     * Polls done for up to 30 seconds of wall time. Each round runs the tasks now due on the main
     * looper, then sleeps 20 ms so work on other threads, such as network calls, can post back. On
     * timeout it returns silently and leaves the caller's next assertion to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
