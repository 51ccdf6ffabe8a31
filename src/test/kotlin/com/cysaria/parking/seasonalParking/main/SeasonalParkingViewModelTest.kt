package com.cysaria.parking.seasonalParking.main

import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.google.gson.Gson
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
 * Seasonal parking, first step: applying for a permit loads the traffic file's vehicles; with none the no-vehicle
 * sheet is asked for, with some the payment plans open with the chosen category and the vehicles.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonalParkingViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun applyWithoutVehiclesAsksForTheSheetAndWithVehiclesOpensThePlans() {
        val app = RuntimeEnvironment.getApplication()
        val vm = SeasonalParkingViewModel(
            RtaDataStore(app),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null }
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "seasonalParkingMainScreen") {
                composable("seasonalParkingMainScreen") {}
                composable("seasonalParkingPaymentPlans/{argument}") {}
            }
        }
        vm.setController(nav)
        val apply = CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.ApplyOrRenewOnClick.name)

        vm.handleCommonEventListener(apply)
        idleUntil { vm.uiState.value.isNoVehicleSheetVisible != null }
        assertEquals(true, vm.uiState.value.isNoVehicleSheetVisible)
        assertEquals("seasonalParkingMainScreen", nav.currentDestination?.route)

        parking.addSeasonalVehicle("P1", "12345", "A", "Private")
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.CategoryEnableAOnClick.name))
        vm.handleCommonEventListener(apply)
        idleUntil { nav.currentDestination?.route != "seasonalParkingMainScreen" }

        assertEquals(false, vm.uiState.value.isNoVehicleSheetVisible)
        assertEquals("seasonalParkingPaymentPlans/{argument}", nav.currentDestination?.route)
        val handedOn = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")),
            SeasonalParkingPaymentPlanArguments::class.java
        )
        assertEquals("B", handedOn.permitCategory)
        assertEquals(listOf("12345"), handedOn.seasonalParkingVehiclesList.map { it.plateInfo.plateNumber })
    }
}
