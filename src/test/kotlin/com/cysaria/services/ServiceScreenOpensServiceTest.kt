package com.cysaria.services

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.getDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The services tab (ServiceScreen): a signed-in user taps "Top up parking" in the parking section, which heads the
 * list; the view model checks the service is available and opens the parking top-up screen; the permits' row opens
 * the permits' plates screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceScreenOpensServiceTest {
    private fun <T> none() = dagger.Lazy<T> { error("parking top-up opens no other screen") }

    @Test
    fun signedInUserTappingParkingTopUpOpensIt() {
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        runBlocking { store.clearDataStore(); store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val availability = ServicesAvailabilityManager(none(), { ServicesAvailabilityCache() }, none())
        val vm = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            { availability }, none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = DashboardDirection.root.destination) {
                composable(DashboardDirection.root.destination) {}
                composable(ParkingDirection.parkingRecharge.destination) {}
                composable(ParkingDirection.seasonalParkingSwitchVehiclesPlatesRoute) {}
            }
        }
        vm.initUserType()
        vm.setController(nav, context)
        // setController's own redirect stores the cleared search id last; a tap before that write would lose its id.
        waitFor { vm.uiState.value.isUserLoggedIn && runBlocking { getDataStore(context).data.first().contains(RtaDataStore.SEARCH_SERVICE_ID) } }

        // the parking section heads the list, as the dashboard's PARKING key (index 0) expects
        val parking = vm.users.value.first().data
        assertEquals(R.string.services_service_parking_title, parking.title)
        vm.openRespectiveScreens(parking.subServices.first { it.title == R.string.services_sub_parking_pay_topup }.id)
        waitFor {
            nav.currentDestination?.route == ParkingDirection.parkingRecharge.destination &&
                runBlocking { store.getSearchServiceIDy() } == ""
        }

        assertEquals(ParkingDirection.parkingRecharge.destination, nav.currentDestination?.route)
        assertEquals("", runBlocking { store.getSearchServiceIDy() })

        // the POD and seasonal permits' row opens the permits' plates screen
        vm.openRespectiveScreens(parking.subServices.first { it.title == R.string.services_sub_parking_pod_seasonal_permit }.id)
        waitFor { nav.currentDestination?.route == ParkingDirection.seasonalParkingSwitchVehiclesPlatesRoute }
        assertEquals(ParkingDirection.seasonalParkingSwitchVehiclesPlatesRoute, nav.currentDestination?.route)
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
