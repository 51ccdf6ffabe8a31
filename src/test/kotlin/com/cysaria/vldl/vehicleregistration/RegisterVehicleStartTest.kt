package com.cysaria.vldl.vehicleregistration

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.network.standInRetrofit
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectSourceScreenRoute
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.network.VehicleRegistrationPossessionService
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.selectservice.SelectServiceVM
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Registering a vehicle from the service choice: with no basket in progress, an eligible resident gets a new basket,
 * and its phase info opens the choice of the vehicle's source for that basket.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterVehicleStartTest {
    private val server = BackendStandIn.shared()
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "select") {
            composable("select") {}
            composable(VehicleRegistrationSelectSourceScreenRoute.destination) {}
        }
    }

    @Test
    fun aNewBasketOpensTheVehicleSourceChoice() {
        val retrofit = standInRetrofit()
        val vm = SelectServiceVM(
            VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java)),
            VehicleRegistrationPossessionNonRegisterRepository(retrofit.create(VehicleRegistrationPossessionService::class.java)),
            VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)),
        )
        vm.setController(nav)
        vm.onServiceSelected(ServiceVehicleRegistration.VEHICLE_REGISTRATION)
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route != VehicleRegistrationSelectSourceScreenRoute.destination &&
            !vm.uiState.value.isShowErrorMessage && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(vm.uiState.value.isShowErrorMessage)
        assertEquals(VehicleRegistrationSelectSourceScreenRoute.destination, nav.currentDestination?.route)
        val extra = nav.previousBackStackEntry!!.savedStateHandle
            .get<VehicleRegistrationExtra>(VehicleRegistrationSelectSourceScreenRoute.destination + "extra")!!
        assertEquals(ServiceVehicleRegistration.VEHICLE_REGISTRATION.name, extra.serviceRegistration)
        assertEquals(true, extra.basketRefNo!!.startsWith("VRB-"))
    }
}
