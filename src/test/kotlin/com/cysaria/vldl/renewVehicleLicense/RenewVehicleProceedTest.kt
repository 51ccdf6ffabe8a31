/*
 * Covers the entry points into licence renewal against the shared BackendStandIn renewal and
 * vehicle endpoints: the guest proceed flow in RenewVehicleIdentityVerificationVM, cancelling a
 * journey, and the signed-in path from ServicesViewModel through VehicleListVM to ConfirmPlateVM.
 * Every view model uses repositories built on one standInRetrofit client, and navigation goes
 * through a code-built NavHostController whose destinations draw nothing. The next screen's
 * RenewVehicleExtra is read back from the saved state handle of the entry that was current before
 * navigating. Some tests replace a server handler for one path and put the saved handler back in a
 * finally block, so other tests still see the default replies.
 */
package com.cysaria.vldl.renewVehicleLicense

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.network.standInRetrofit
import com.cysaria.services.ServicesViewModel
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleChooseVehicleScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.renewVehicleLicense.guest.RenewVehicleIdentityVerificationVM
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM
import com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListVM
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RenewEndpoints
import standin.backend.VehicleEndpoints

/**
 * Renew a vehicle licence: proceeding with a vehicle loads its renewal basket; a basket at the inspection phase opens
 * the renewal steps at the number plate with the basket's application, one held by blockers shows their descriptions
 * and stays. A signed-in user with several vehicles renews from the services tab through the vehicle list: the vehicle
 * picked there opens its details sheet and then the renewal steps.
 */
@RunWith(RobolectricTestRunner::class)
class RenewVehicleProceedTest {
    /**
     * JUnit creates a new instance for each test, so every test gets freshly reset renewal
     * endpoints, a new view model and a controller back at "renew".
     */
    private val renew = BackendStandIn.shared().part(RenewEndpoints::class.java).apply { reset() }
    private val retrofit = standInRetrofit()
    private val vm = RenewVehicleIdentityVerificationVM(
        VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
        VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)),
        PaymentRepository(retrofit.create(PaymentService::class.java))
    )
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        // "renew" is the start route so a test can show that the screen stayed put when blockers
        // are present.
        graph = createGraph(startDestination = "renew") {
            composable("renew") {}
            composable(RenewVehicleChooseVehicleScreenRoute.destination) {}
            composable(RenewVehicleMainStepsScreenRoute.destination) {}
        }
    }

    @After
    fun clear() = renew.reset()

    /** A renewal journey cancelled without licensing headers (a signed-in owner's) reaches the server. */
    @Test
    fun aJourneyCancelledWithoutLicensingHeadersIsSent() {
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/vehicle-renew/cancel-journey/{reference}"
        // The current handler for the cancel path is saved so the recording handler below can be
        // swapped out again afterwards.
        val before = server.handler("POST", path)
        var cancelled: String? = null
        // The recording handler stores the path's reference and answers with an empty success
        // body.
        server.on("POST", path) { cancelled = it.pathParam("reference"); BackendStandIn.Reply.ok(emptyMap<String, Any>()) }
        try {
            // The service is called directly with only the reference, so no repository adds
            // anything to the request.
            runBlocking { retrofit.create(PaymentService::class.java).cancelPaymentRenewVL(reference = "VR-7001") }
            assertEquals("VR-7001", cancelled)
        } finally {
            // The saved handler is put back only when one existed before.
            before?.let { server.on("POST", path, it) }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aVehicleWithNoBlockersOpensTheRenewalSteps() {
        // Added with no blocker text, this vehicle's basket lets the proceed go ahead.
        renew.addVehicle("JTD555")
        vm.renewVehicleProceedClicked(nav, "JTD555")
        idleUntil { nav.currentDestination?.route == RenewVehicleMainStepsScreenRoute.destination }

        assertEquals(RenewVehicleMainStepsScreenRoute.destination, nav.currentDestination?.route)
        // The extra is stored under "extra" on the entry that was current when the proceed
        // navigated, which is now the previous entry.
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<RenewVehicleExtra>("extra")!!
        // A basket at the inspection phase opens the renewal steps at the number plate step.
        assertEquals(RenewVLPhases.NUMBER_PLATE.step, extra.step)
        // The application reference and the current application both come from the basket the
        // renewal endpoints return for this vehicle.
        assertEquals("RVL-1", extra.applicationReference)
        assertEquals("RVL-1", extra.currentApplication?.applicationRefNo)
        assertEquals("JTD555", extra.selectedVehicleChassisNumber)
    }

    @Test
    fun blockersAreShownAndTheScreenStays() {
        // The second argument registers a blocker with this description against the vehicle.
        renew.addVehicle("JTD666", "Pay the vehicle's traffic fines first")
        vm.renewVehicleProceedClicked(nav, "JTD666")
        idleUntil { vm.uiState.value.listBlockers.isNotEmpty() }

        assertEquals(listOf("Pay the vehicle's traffic fines first"), vm.uiState.value.listBlockers)
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        // A blocked proceed must not navigate.
        assertEquals("renew", nav.currentDestination?.route)
    }

    /** Cancelling a journey that fails (the stand-in serves no renewal cancel): the error sheet shows and the loader is off. */
    @Test
    fun aRefusedCancelShowsTheErrorWithoutTheLoader() {
        vm.cancelJourney(nav, "RVB-0")
        // The error sheet stands for the failed request, and the loader is checked after it so a
        // flag left on by the failure would show up.
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }

        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals(false, vm.uiState.value.isLoading)
    }

    /** A picked vehicle whose basket has no active phase and no application in it yet opens the renewal steps with none. */
    @Test
    fun aPickWhoseBasketHasNoApplicationYetOpensTheRenewalSteps() {
        // The vehicle endpoints take chassis, make, model, plate number and licence expiry, in
        // that order.
        BackendStandIn.shared().part(VehicleEndpoints::class.java).addVehicle("CH7700203", "Toyota", "Corolla", "70203", "2027-10-01")
        renew.addVehicle("CH7700203")
        val common = VLDLCommonRepository(retrofit.create(VLDLService::class.java))
        // single() fails unless the vehicle list holds exactly one vehicle, which is the one the
        // list view model is given below.
        val vehicle = (runBlocking { common.getRenewVehicleToList().first() } as NetworkResult.Success).data!!.single()
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/vehicle-renew/load-basket/{chassisnumber}"
        val load = server.handler("GET", path)
        // For this test the load-basket reply has a basket reference and no applications, so there
        // is no active phase and no application to carry forward.
        server.on("GET", path) { BackendStandIn.Reply.ok(mapOf("basketRefNo" to "RVB-9", "applications" to emptyList<Any>())) }
        try {
            val list = VehicleListVM(
                VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), common,
                PaymentRepository(retrofit.create(PaymentService::class.java))
            )
            list.onSelectVehicle(vehicle)
            // An empty RenewVehicleExtra is passed; the chassis in the result can only come from
            // the vehicle picked in the list view model.
            list.renewVehicleProceedClicked(RenewVehicleExtra(), nav)
            idleUntil { nav.currentDestination?.route == RenewVehicleMainStepsScreenRoute.destination }

            val extra = nav.previousBackStackEntry!!.savedStateHandle.get<RenewVehicleExtra>("extra")!!
            // Checking the three values as one list means a single failure message shows all of
            // them.
            assertEquals(listOf(RenewVLPhases.NUMBER_PLATE.step, "CH7700203", null),
                listOf(extra.step, extra.selectedVehicleChassisNumber, extra.currentApplication))
        } finally {
            // The load-basket handler saved earlier is restored so later tests get the default
            // basket reply again.
            server.on("GET", path, load)
        }
    }

    @Test
    fun aSignedInUsersPickFromTheServicesVehicleListOpensItsRenewalSteps() {
        val vehicles = BackendStandIn.shared().part(VehicleEndpoints::class.java)
        vehicles.addVehicle("CH7700201", "Toyota", "Camry", "70201", "2027-08-14")
        vehicles.addVehicle("CH7700202", "Nissan", "Patrol", "70202", "2027-09-01")
        renew.addVehicle("CH7700201")
        renew.addVehicle("CH7700202")
        // Each unused route dependency is a Lazy that throws when opened, so a renewal that
        // reached any route but the renewal route would fail at once.
        fun <T> none() = dagger.Lazy<T> { error("not opened by the renewal") }
        val common = VLDLCommonRepository(retrofit.create(VLDLService::class.java))
        val services = ServicesViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()), common,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), dagger.Lazy { RenewVehicleMainScreenRoute },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(),
        )
        services.navController = nav
        // The backing state is written directly to mark the user as signed in, which is the case
        // in which renewal goes through the vehicle list.
        services._uiState.value = services.uiState.value.build { isUserLoggedIn = true }
        services.vehicleLicenseRenew()
        idleUntil { nav.currentDestination?.route == RenewVehicleChooseVehicleScreenRoute.destination }
        val listed = RenewVehicleChooseVehicleScreenRoute.getArgExtra(nav)!!
        // Both chassis numbers are listed in the order the vehicles were added.
        assertEquals(listOf("CH7700201", "CH7700202"), listed.vehicleList!!.map { it.vehicleSummaryInfo?.chassisNumber })

        val list = VehicleListVM(
            VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java)), common,
            PaymentRepository(retrofit.create(PaymentService::class.java))
        )
        // The second listed vehicle is picked so the test shows that the pick, and not the first
        // entry, travels on to the renewal steps.
        list.onSelectVehicle(listed.vehicleList!![1])
        list.loadActiveByChassisNumber(listed, nav)
        // The details sheet shows once the picked vehicle's active details have loaded.
        idleUntil { list.uiState.value.showViolationSheet }
        assertEquals("CH7700202", list.uiState.value.detailsSelectedVehicle?.vehicleInfo?.chassisNumber)
        list.renewVehicleProceedClicked(listed, nav)
        idleUntil { nav.currentDestination?.route == RenewVehicleMainStepsScreenRoute.destination }

        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<RenewVehicleExtra>("extra")!!
        assertEquals(RenewVLPhases.NUMBER_PLATE.step, extra.step)
        assertEquals("CH7700202", extra.selectedVehicleChassisNumber)

        // the number plate step adds the vehicle to a basket: its application shows the vehicle's plate, plate design,
        // sizes and licence expiry
        val confirm = ConfirmPlateVM(VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)), common)
        // Adding the vehicle to a basket creates the renewal application; the wait ends once its
        // reference is set.
        confirm.addVehicleToBasket(extra)
        idleUntil { confirm.uiState.value.applicationRefNo != null }
        val vehicle = confirm.uiState.value.currentVLApplication?.applicationCriteria?.vehicleInfo
        // Plate number and expiry match the values given to the vehicle endpoints for CH7700202;
        // the plate design and sizes are what the endpoints return for that application.
        assertEquals(listOf("70202", "NORMAL", "LONG", "LONG", "2027-09-01"), listOf(vehicle?.plateInfoDTO?.plateNumberDetails?.plateNumber,
            vehicle?.plateInfoDTO?.metalPlateDetails?.plateLogoType, vehicle?.plateInfoDTO?.metalPlateDetails?.frontPlateSize,
            vehicle?.plateInfoDTO?.metalPlateDetails?.backPlateSize, vehicle?.expiryDate))
    }
}
