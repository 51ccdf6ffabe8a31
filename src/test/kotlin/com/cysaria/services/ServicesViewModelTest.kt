/*
 * Checks three paths through ServicesViewModel under Robolectric: reading the profile for plate
 * transfer, opening the plate replacement journey, and opening a search result while another
 * service is unavailable. Each test builds the view model with an RtaDataStore and repositories
 * created from standInRetrofit(), and passes none() for every lazy dependency its path must not
 * reach. Work that finishes later is awaited by idling the main looper in 20 ms steps for up to 30
 * s, and the assertions then report whatever state was reached. The BackendStandIn parts these
 * tests change are shared by the whole JVM, so each test resets what it changed.
 */
package com.cysaria.services

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints
import com.cysaria.common.network.CommonApiService
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.servicesAvailability.ServiceUnAvailableUiHandler
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.DashboardDirection
import standin.backend.StartEndpoints

/**
 * Plate transfer from the services list: the view model reads the user's profile from the backend, stores it, and a
 * user signed in without UAE PASS gets the eligibility sheet instead of the transfer screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesViewModelTest {
    /**
     * Fetched and reset when each test instance is built, so a sign-in left by another test class
     * on the shared backend does not reach this test; clear() resets it again afterwards.
     */
    private val profile = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }
    /**
     * One store per test instance over the application context; only the first test clears it
     * before use.
     */
    private val store = RtaDataStore(RuntimeEnvironment.getApplication())

    @After
    fun clear() {
        profile.reset()
    }

    /**
     * Calling get() on this Lazy throws IllegalStateException, so any dependency the path reaches
     * by mistake fails the test instead of standing in silently.
     */
    private fun <T> none() = dagger.Lazy<T> { error("a user without UAE PASS opens no screen") }

    @Test
    fun plateTransferOfAUserWithoutUaePassShowsTheEligibilitySheet() {
        // The first-name argument here is the value the last assertion reads back from the store,
        // which shows the profile really went through the backend and into RtaDataStore.
        profile.signIn("amal", "Ms", "Amal", "Saeed", "amal@example.com", "0501234567")
        runBlocking { store.clearDataStore() }
        val retrofit = standInRetrofit()
        // The availability manager slot also gets none(), so the profile path must reach its
        // result without checking service availability.
        val vm = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )

        // Starts asynchronous work, so the result is only visible after the looper has been idled.
        vm.getUaePassType()
        val until = System.currentTimeMillis() + 30_000
        // Polls the sheet flag itself, so the loop ends as soon as the sheet is shown, or after 30
        // s, when the assertion below fails instead.
        while (!vm.uiState.value.uaePassSingEligibleSheet && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(vm.uiState.value.uaePassSingEligibleSheet)
        // The sheet is shown with uaeSignSheetType false; asserting it pins which variant of the
        // sheet the view model chose.
        assertFalse(vm.uiState.value.uaeSignSheetType)
        assertEquals("Amal", runBlocking { store.getUserProfile().first()?.firstName })
    }

    /** Changing a plate number opens the plate replacement journey's shared screen for that journey, not manage plates. */
    @Test
    fun changePlateNumberOpensTheReplacementJourneyWithItsType() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        // A ViewModelStore is required before a back stack entry's savedStateHandle can be read,
        // which the extra check below does.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            // Only the start route and the replacement route are registered, so navigating to any
            // other route, such as manage plates, throws and fails the test.
            graph = createGraph(startDestination = "services") {
                composable("services") {}
                composable("PlateReplacementMainScreenRoute") {}
            }
        }
        vm.setController(nav, app)

        // The assertions follow with no wait, so this call navigates synchronously on the calling
        // thread.
        vm.navigateToPlateManagementService(PlateManagementJourneyType.CHANGE_PLATE_NUMBER)

        assertEquals("PlateReplacementMainScreenRoute", nav.currentDestination?.route)
        // The extra sits on the previous entry, "services", under the route name plus "_extra";
        // the view model writes it there before it navigates.
        val extra = nav.previousBackStackEntry?.savedStateHandle?.get<PlateReplacementMainScreenRouteExtra>("PlateReplacementMainScreenRoute_extra")
        assertEquals(PlateManagementJourneyType.CHANGE_PLATE_NUMBER, extra?.journeyType)
    }

    /** The practice theory test picked in search opens while the e-scooter permit is under maintenance: it is checked under its own availability. */
    @Test
    fun practiceTheoryTestFromSearchOpensWhileTheEScooterPermitIsUnavailable() {
        // The start endpoints are shared as well; the finally block resets them so the unavailable
        // e-scooter entry does not reach other tests.
        val start = BackendStandIn.shared().part(StartEndpoints::class.java).apply { reset() }
        try {
            // Only ESCOOOTER is marked unavailable; the practice theory test keeps its default
            // availability.
            start.setServiceAvailability(InfoSheetType.ESCOOOTER.value.toString(), false, "Under maintenance", false)
            val app = RuntimeEnvironment.getApplication()
            val retrofit = standInRetrofit()
            val cache = ServicesAvailabilityCache()
            val manager = ServicesAvailabilityManager(
                { CommonRepository(retrofit.create(CommonApiService::class.java)) }, { cache }, { ServiceUnAvailableUiHandler() },
            )
            // A forced refresh fills the cache from the backend rather than from any earlier
            // cached list.
            manager.fetchServicesAvailabilityList(forceRefresh = true)
            val until = System.currentTimeMillis() + 30_000
            // Waits until the e-scooter entry is cached, so the view model starts with the
            // unavailability already known; the same deadline `until` also bounds the navigation
            // wait below.
            while (runBlocking { cache.getServiceAvailability(InfoSheetType.ESCOOOTER.value.toString()) } == null && System.currentTimeMillis() < until) Thread.sleep(20)
            val vm = ServicesViewModel(
                store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
                ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
                dagger.Lazy { manager }, none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
                none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            )
            val nav = NavHostController(app).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                setViewModelStore(ViewModelStore())
                graph = createGraph(startDestination = "services") {
                    composable("services") {}
                    composable(DashboardDirection.theoryTest.destination) {}
                }
            }
            vm.setController(nav, app)
            // Stored after setController, so performServicesRedirection is the call that acts on
            // this id.
            runBlocking { store.setSearchServiceID(InfoSheetType.PracticeTheoryTest.parentValue) }

            vm.performServicesRedirection()
            while (nav.currentDestination?.route == "services" && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // Reaching theoryTest shows the redirection checked the practice test under its own
            // availability and not under the e-scooter's.
            assertEquals(DashboardDirection.theoryTest.destination, nav.currentDestination?.route)
        } finally {
            start.reset()
        }
    }
}
