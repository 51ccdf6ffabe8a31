package com.cysaria.services

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RenewEndpoints
import standin.backend.VehicleEndpoints

/**
 * Renewing the licence of a signed-in user's vehicle: the renewable list holds it, proceeding with it opens the renewal
 * steps at the number plate (a new basket has no active phase yet), and confirming the plate adds it to a basket whose
 * application it loads, then moves on to the delivery method.
 */
@RunWith(RobolectricTestRunner::class)
class RenewLinkedVehicleTest {
    private val renew = BackendStandIn.shared().part(RenewEndpoints::class.java).apply { reset() }
    private val retrofit = standInRetrofit()
    private val common = VLDLCommonRepository(retrofit.create(VLDLService::class.java))
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // Gives back stack entries a ViewModelStore, which stepShown needs to read their
        // savedStateHandle.
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(RenewVehicleMainStepsScreenRoute.destination) {}
        }
    }

    @After
    fun clear() = renew.reset()

    private fun <T> none() = dagger.Lazy<T> { error("not opened by the renewal") }

    /**
     * Null until navigation has put an entry below the current one and it carries an extra.
     */
    private fun stepShown(): Int? =
        (nav.previousBackStackEntry?.savedStateHandle?.get<RenewVehicleExtra>("extra"))?.step

    /**
     * Drains the main looper every 20 ms until done() holds or 30 s pass; the assertion after each
     * wait reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLinkedVehicleRenewsFromTheNumberPlateToTheDeliveryMethod() {
        BackendStandIn.shared().part(VehicleEndpoints::class.java).addVehicle("CH7700123", "Toyota", "Camry", "70123", "2027-08-14")
        renew.addVehicle("CH7700123")
        // The cast fails the test at once if the list request did not succeed.
        val list = runBlocking { common.getRenewVehicleToList().first() } as NetworkResult.Success
        assertEquals("CH7700123", list.data!!.single().vehicleSummaryInfo?.chassisNumber)

        // The only lazy dependency that is supplied, in eighth place, yields
        // RenewVehicleMainScreenRoute; all the others fail if used.
        val services = ServicesViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()), common,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), dagger.Lazy { RenewVehicleMainScreenRoute },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(),
        )
        services.navController = nav
        // Seeds the ui state from the fetched renewable vehicle, so proceeding acts on that
        // vehicle.
        services._uiState.value = services.uiState.value.build(singleVehicleBuilder(list.data!!))
        services.renewVehicleProceedClicked()
        idleUntil { nav.currentDestination?.route == RenewVehicleMainStepsScreenRoute.destination }
        // A new basket has no active phase, so the steps open at the number plate.
        assertEquals(RenewVLPhases.NUMBER_PLATE.step, stepShown())

        // The same extra the steps screen received is handed to the plate confirmation.
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<RenewVehicleExtra>("extra")!!
        val plate = ConfirmPlateVM(VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)), common)
        plate.addVehicleToBasket(extra)
        // Waits for both: the basket's application reference is loaded and loading has finished.
        idleUntil { plate.uiState.value.applicationRefNo != null && !plate.uiState.value.isLoading }
        plate.handleNextStep(nav, extra)
        // The delivery step is taken from RenewVehicleSteps, while the plate step above comes from
        // RenewVLPhases.
        idleUntil { stepShown() == RenewVehicleSteps.DELIVERY_METHOD.step }
        assertEquals(RenewVehicleSteps.DELIVERY_METHOD.step, stepShown())
    }

    /** A basket with no active phase and no application in it yet: the renewal keeps the basket, with no application. */
    @Test
    fun aBasketWithNoApplicationYetIsKeptWithoutOne() {
        val services = ServicesViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()), common,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), dagger.Lazy { RenewVehicleMainScreenRoute },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(),
        )
        runBlocking {
            // Basket RVB-1 with no applications and a buy-plate option, emitted as if the
            // active-chassis call had returned it.
            ActiveChassisResultCollector(services).emit(NetworkResult.Success(RenewVLBasketResponse(basketRefNo = "RVB-1", applications = emptyList(), viewBuyPlateOption = true)))
        }

        // The basket's buy-plate option is copied into the renewal extra data.
        assertEquals(true, services.uiState.value.renewVLExtraData?.viewBuyPlateOption)
        // With no application in the basket, no current application is set.
        assertNull(services.uiState.value.renewVLExtraData?.currentApplication)
    }
}
