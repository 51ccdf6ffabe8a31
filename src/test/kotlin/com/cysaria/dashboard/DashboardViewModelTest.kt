/*
 * Drives DashboardViewModel for a signed-in user against the ParkingEndpoints part of the shared
 * backend, with RtaDataStore cleared and marked logged in. The first setController makes the view
 * model read the store, mark the user logged in and list the default cards. A second setController
 * loads the parking balance, and 12550 on the backend must show as "125.50". Dependencies the test
 * does not reach are built on the same retrofit, and the document screen factory throws if it is
 * ever called.
 */
package com.cysaria.dashboard

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.CommonApiService
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServiceUnAvailableUiHandler
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Home dashboard of a signed-in user: the view model learns from the store that the user is signed in, shows the
 * default cards (parking, Salik, nol, fines), and on coming back to the dashboard loads the parking account's balance onto
 * the parking card (the backend counts it in fils).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    /**
     * Sets the store back to logged out and waits until a read shows it, so the next test starts
     * signed out.
     */
    @After
    fun clear() {
        parking.reset()
        runBlocking { store.setIsUserLoggedin(false) }
        idleUntil { runBlocking { !store.getIsUserLoggedin().first() } }
    }

    /**
     * Pumps the main looper until done holds or 30 seconds pass, then idles once more so work
     * posted by the last step also runs. A timeout is left for the asserts to report.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedInUsersParkingCardShowsTheBalance() {
        // 12550 fils divided by 100 gives 125.50, the text asserted at the end.
        parking.setBalance(12550.0, 0.0)
        // A store as after a fresh sign-in: no dashboard customised yet, no traffic file.
        runBlocking { store.clearDataStore(); store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        // One SalikCommonRepository fills both constructor slots that take it.
        val salik = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        val vm = DashboardViewModel(
            {
                ServicesAvailabilityManager(
                    { CommonRepository(retrofit.create(CommonApiService::class.java)) },
                    { ServicesAvailabilityCache() }, { ServiceUnAvailableUiHandler() })
            },
            store, salik, ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salik,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            { error("this test opens no document screen") }
        )
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") { composable("dashboard") {} }
        }

        vm.setController(nav)
        // The logged-in flag comes from the store asynchronously, so it is awaited before the user
        // type and cards are checked.
        idleUntil { vm.uiState.value.isUserLoggedIn == true }
        assertEquals(UserType.LOGGED_IN.name, vm.uiState.value.usertType)
        assertEquals(listOf(DashboardActionType.PARKING, DashboardActionType.SALIK, DashboardActionType.NOL, DashboardActionType.FINES),
            vm.uiState.value.myDashboardList?.map { it.actionType })

        // Calling setController again drives the return to the dashboard, and this call is what
        // loads the balance.
        vm.setController(nav)
        idleUntil { vm.uiState.value.parkingBalance != null }

        assertEquals("125.50", vm.uiState.value.parkingBalance)
        // The route stays at dashboard: loading the balance must not navigate.
        assertEquals("dashboard", nav.currentDestination?.route)
    }
}
