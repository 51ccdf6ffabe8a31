/*
 * Tests MainRenewVehicleViewModel, which takes a vehicle through the licence service steps up to
 * payment. setUp builds a default view model whose repositories all share one standInRetrofit.
 * Tests that need a signed-in user build their own view model after writing to an RtaDataStore.
 * State also lives in the DeliveryManager and VehicleManager singletons and in the data store, so
 * the tests that change them set them back by hand before they end. The usual path is
 * initCurrentServiceValue, then a wait for the VehicleList step, then picking a vehicle, and then
 * handleProcessAction to reach the Payment step with an invoice or payment summary. Every view
 * model is registered with kept() so the store clears it after the test.
 */
package com.cysaria.vldl.vehiclelicense

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.network.AramexVLDLService
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints
import standin.backend.VehicleLicenceEndpoints

/** Renewing a vehicle licence from the renew/replace main screen: the vehicle goes into a basket and its invoice is shown. */
@RunWith(RobolectricTestRunner::class)
class MainRenewVehicleViewModelTest {

    private lateinit var vm: MainRenewVehicleViewModel
    /** The view models of a test, cleared after it: a live one keeps following the stored licence service. */
    private val viewModels = ViewModelStore()
    /**
     * Keys each view model by its toString() in the ViewModelStore, so clear() after the test
     * reaches every instance kept there.
     */
    private fun <T : MainRenewVehicleViewModel> T.kept() = also { viewModels.put(it.toString(), it) }

    @After
    fun clearViewModels() = viewModels.clear()

    @Before
    fun setUp() {
        // The shared backend is started before any Retrofit call is built on it.
        BackendStandIn.shared()
        val retrofit = standInRetrofit()
        // The default view model is used by the tests that need no signed-in data store.
        vm = MainRenewVehicleViewModel(
            VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)),
            AramexRepository(retrofit.create(AramexVLDLService::class.java)),
            PaymentRepository(retrofit.create(PaymentService::class.java)),
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        ).kept()
    }

    @Test
    fun aSignedInUserRenewingByDigitalCardReachesThePaymentOfTheUnpaidBasket() {
        BackendStandIn.shared().part(VehicleEndpoints::class.java)
            .addVehicle("WDB1240221A456789", "Mercedes", "E200", "45678", "2026-01-01")
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        val common = VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        // The vehicle comes from the same common repository the view model uses, so the stored
        // vehicle has the exact shape that list returns. The cast fails the test at once if the
        // first emission is not a Success.
        val vehicle = runBlocking { (common.getReplaceVehicleList().first() as NetworkResult.Success).data!! }
            .first { it.vehicleSummaryInfo?.chassisNumber == "WDB1240221A456789" }
        // Written before the view model is built, so it starts from a signed-in user whose list
        // holds only this vehicle.
        runBlocking { store.setIsUserLoggedin(true); store.setVehicleList(listOf(vehicle)) }
        val renewing = MainRenewVehicleViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)),
            AramexRepository(standInRetrofit().create(AramexVLDLService::class.java)),
            PaymentRepository(standInRetrofit().create(PaymentService::class.java)),
            common, store
        ).kept()
        // The DeliveryMethod step is asked for, yet a signed-in user is expected to land on the
        // VehicleList step first.
        renewing.initCurrentServiceValue(LicenseServiceStep.DeliveryMethod.step)
        idleUntil { renewing.uiState.value.currentServiceStep == LicenseServiceStep.VehicleList }
        // the user picks the vehicle in the list
        renewing.onOptionSelected(vehicle)

        // Adds the chosen vehicle to a basket and moves on once the invoice has been loaded.
        renewing.handleProcessAction(LicenceServiceType.Renew, LicenseServiceTabMethodType.DigitalCard)
        idleUntil { renewing.uiState.value.currentServiceStep == LicenseServiceStep.Payment }
        // the next journeys start from the defaults again
        runBlocking { store.setIsUserLoggedin(false); store.setVehicleList(emptyList()) }
        // Waits until VehicleManager's list has followed the cleared store, so the next test does
        // not start with this vehicle.
        idleUntil { VehicleManager.getInstance().vehicleList.isEmpty() }

        val state = renewing.uiState.value
        assertEquals(LicenseServiceStep.Payment, state.currentServiceStep)
        assertFalse(state.loader)
        assertEquals("RVL-456789", DeliveryManager.instance.applicationReferenceNo)
        assertEquals("NOT_PAID", state.invoiceSummary!!.invoiceSummary!!.status)
        // The delta of 0.0 makes this an exact comparison with 400.
        assertEquals(400.0, state.invoiceSummary!!.invoiceSummary!!.totalAmountDue!!, 0.0)
        assertEquals("WDB1240221A456789",
            BackendStandIn.shared().part(VehicleLicenceEndpoints::class.java).basketChassis("RVL-456789"))
        // Puts back the DeliveryManager fields this journey set, with the step back at
        // IdentityVerification.
        DeliveryManager.instance.apply {
            applicationReferenceNo = null; paymentSummaryData = emptyList(); rtaPaymentReference = ""
            currentServiceStep = LicenseServiceStep.IdentityVerification.step
        }
    }

    @Test
    fun renewingWithoutAChosenVehicleShowsTheBackendsMessage() {
        // With no chassis number, the request goes out with no vehicle, and the error text shown
        // is the backend's own.
        DeliveryManager.instance.chassisNumber = null
        vm.handleProcessAction(LicenceServiceType.Renew, LicenseServiceTabMethodType.DigitalCard)
        // Waits on the message rather than the loader, since the loader is already off before the
        // request starts.
        idleUntil { vm.uiState.value.errorMessage != null }

        val state = vm.uiState.value
        assertFalse(state.loader)
        assertEquals("Choose the vehicle whose licence is renewed", state.errorMessage)
        assertNull(state.invoiceSummary)
    }

    @Test
    fun aRenewalBasketWithoutAReferenceHidesTheLoader() {
        // Feeds the collector one empty basket response directly, with no network call.
        // runBlocking is needed because emit suspends.
        runBlocking { AddVehicleToBasketCollector(vm, LicenseServiceTabMethodType.DigitalCard).emit(NetworkResult.Success(RenewVLBasketResponse())) }
        idleUntil { !vm.uiState.value.loader }

        assertFalse(vm.uiState.value.loader)
        // With no reference, no invoice is fetched and the state keeps none.
        assertNull(vm.uiState.value.invoiceSummary)
    }

    @Test
    fun aSignedInUserReplacingALicenceStartsAtTheVehicleNotIdentityVerification() {
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        kotlinx.coroutines.runBlocking { store.setIsUserLoggedin(true) }
        // The singleton says signed out while the store says signed in, so only the store can make
        // the view model start at the vehicle list.
        DeliveryManager.instance.isUserLoggedIn = false
        val signedIn = MainRenewVehicleViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)),
            AramexRepository(standInRetrofit().create(AramexVLDLService::class.java)),
            PaymentRepository(standInRetrofit().create(PaymentService::class.java)),
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)),
            store
        ).kept()
        // initCurrentServiceValue is called only after the view model has read the signed-in flag
        // from the store.
        idleUntil { signedIn.uiState.value.isUserLoggedIn }

        signedIn.initCurrentServiceValue(LicenseServiceStep.DeliveryMethod.step)
        idleUntil { signedIn.uiState.value.currentServiceStep == LicenseServiceStep.VehicleList }
        assertEquals(LicenseServiceStep.VehicleList, signedIn.uiState.value.currentServiceStep)
        // Puts the stored flag back to signed out for the next test.
        kotlinx.coroutines.runBlocking { store.setIsUserLoggedin(false) }
    }

    @Test
    fun aSignedInUserReplacingAVehicleLicenceByKioskReachesItsPaymentSummary() {
        BackendStandIn.shared().part(VehicleEndpoints::class.java)
            .addVehicle("RPLVEH00000000001", "Nissan", "Sunny", "71234", "2029-02-01")
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        val common = VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        val vehicle = runBlocking { (common.getReplaceVehicleList().first() as NetworkResult.Success).data!! }
            .first { it.vehicleSummaryInfo?.chassisNumber == "RPLVEH00000000001" }
        // as the services tab leaves them for the journey
        runBlocking {
            store.setIsUserLoggedin(true)
            store.setVehicleList(listOf(vehicle))
            store.setLicenseServiceRole(LicenceServiceRole.Vehicle)
            store.setLicenseServiceType(LicenceServiceType.Replace)
        }
        val replacing = MainRenewVehicleViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)),
            AramexRepository(standInRetrofit().create(AramexVLDLService::class.java)),
            PaymentRepository(standInRetrofit().create(PaymentService::class.java)),
            common, store
        ).kept()
        replacing.initCurrentServiceValue(LicenseServiceStep.DeliveryMethod.step)
        // All three must hold before acting: the step, the selected id taken from the store's
        // single vehicle, and the Replace service read from the store into DeliveryManager.
        idleUntil { replacing.uiState.value.currentServiceStep == LicenseServiceStep.VehicleList && replacing.selectedVehicleId == "RPLVEH00000000001"
            && DeliveryManager.instance.licenseService == LicenceServiceType.Replace }
        assertEquals(LicenceServiceType.Replace, DeliveryManager.instance.licenseService)
        assertEquals(LicenceServiceRole.Vehicle, DeliveryManager.instance.role)

        replacing.handleProcessAction(LicenceServiceType.Replace, LicenseServiceTabMethodType.Kiosk)
        idleUntil { replacing.uiState.value.currentServiceStep == LicenseServiceStep.Payment }
        assertEquals(LicenseServiceStep.Payment, replacing.uiState.value.currentServiceStep)
        assertEquals("RP-000001", DeliveryManager.instance.applicationReferenceNo)
        // Sums the second payment summary's item values, with null counted as 0.0, to give 200.
        // The !! fails the test at once if there is no summary.
        assertEquals(200.0, DeliveryManager.instance.paymentSummaryData!![1].paymentSummaryItems.sumOf { it.value ?: 0.0 }, 0.0)
        // the next journeys start from the defaults again
        runBlocking { store.setIsUserLoggedin(false); store.setVehicleList(emptyList()); store.removeLicenseSpecifications() }
        // Once the specifications are removed, the service falls back to Renew, and the wait makes
        // sure that has happened before the fields below are set.
        idleUntil { DeliveryManager.instance.licenseService == LicenceServiceType.Renew }
        DeliveryManager.instance.apply {
            // Role, reference, summaries and step are put back by hand, since nothing here does it
            // for the singleton.
            role = LicenceServiceRole.Driver; applicationReferenceNo = null; paymentSummaryData = emptyList(); rtaPaymentReference = ""
            currentServiceStep = LicenseServiceStep.IdentityVerification.step
        }
    }

    /**
     * Checks first and then idles the main looper every 20 ms, giving up silently after 30
     * seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
