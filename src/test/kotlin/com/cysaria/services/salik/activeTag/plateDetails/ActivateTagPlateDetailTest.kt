package com.cysaria.services.salik.activeTag.plateDetails

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.services.navigation.tag_activation.ActiveTagVehicleDetailRoute
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Activating a Salik tag as a guest: the tag and its key, then the plate; the checked plate's vehicle opens the vehicle step. */
@RunWith(RobolectricTestRunner::class)
class ActivateTagPlateDetailTest {

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewTagAndARegisteredPlateReachTheVehicleDetails() {
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        runBlocking { store.clearDataStore() }
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plate") {
                composable("plate") {}
                composable(ActiveTagVehicleDetailRoute.destination) {}
            }
        }
        val shared = ActiveTagSharedViewModel(store)
        val vm = ActivateTagPlateDetailVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(nav, shared)
        idleUntil { vm.uiState.tollLookResponse.value.plateCodesList.isNotEmpty() && vm.uiState.tollLookResponse.value.emiratesList.isNotEmpty() }

        vm.onChangeTagNumber("30099999")
        vm.onChangeTagKey("K7Q2")
        vm.onValueChangeTC("12345678")
        vm.onSelectedEmirates(vm.uiState.tollLookResponse.value.emiratesList.first { it.description == "Dubai" })
        vm.onSelectedCategory(vm.uiState.tollLookResponse.value.categoriesList.first { it.description == "Private" })
        vm.onSelectedPlateCode(vm.uiState.tollLookResponse.value.plateCodesList.first { it.description == "A" })
        vm.onChangePlateNumber("77777")
        vm.navigateToVehicleDetails()
        idleUntil { nav.currentDestination?.route == ActiveTagVehicleDetailRoute.destination }

        assertEquals(ActiveTagVehicleDetailRoute.destination, nav.currentDestination?.route)
    }
}
