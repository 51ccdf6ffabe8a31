package com.cysaria.vldl.vehiclelicense

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleLicenceEndpoints

/** Renewing a vehicle licence from the renew/replace main screen: the vehicle goes into a basket and its invoice is shown. */
@RunWith(RobolectricTestRunner::class)
class MainRenewVehicleViewModelTest {

    private lateinit var vm: MainRenewVehicleViewModel

    @Before
    fun setUp() {
        BackendStandIn.shared()
        val retrofit = standInRetrofit()
        vm = MainRenewVehicleViewModel(
            VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)),
            AramexRepository(retrofit.create(AramexVLDLService::class.java)),
            PaymentRepository(retrofit.create(PaymentService::class.java)),
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        )
    }

    @Test
    fun renewingByDigitalCardShowsTheUnpaidInvoiceOfTheBasket() {
        DeliveryManager.instance.chassisNumber = "WDB1240221A456789"
        vm.handleProcessAction(LicenceServiceType.Renew, LicenseServiceTabMethodType.DigitalCard)
        idleUntil { vm.uiState.value.invoiceSummary != null }

        val state = vm.uiState.value
        assertFalse(state.loader)
        assertEquals("RVL-456789", DeliveryManager.instance.applicationReferenceNo)
        assertEquals("NOT_PAID", state.invoiceSummary!!.invoiceSummary!!.status)
        assertEquals(400.0, state.invoiceSummary!!.invoiceSummary!!.totalAmountDue!!, 0.0)
        assertEquals("WDB1240221A456789",
            BackendStandIn.shared().part(VehicleLicenceEndpoints::class.java).basketChassis("RVL-456789"))
    }

    @Test
    fun renewingWithoutAChosenVehicleShowsTheBackendsMessage() {
        DeliveryManager.instance.chassisNumber = null
        vm.handleProcessAction(LicenceServiceType.Renew, LicenseServiceTabMethodType.DigitalCard)
        idleUntil { vm.uiState.value.errorMessage != null }

        val state = vm.uiState.value
        assertFalse(state.loader)
        assertEquals("Choose the vehicle whose licence is renewed", state.errorMessage)
        assertNull(state.invoiceSummary)
    }

    @Test
    fun aSignedInUserReplacingALicenceStartsAtTheVehicleNotIdentityVerification() {
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        kotlinx.coroutines.runBlocking { store.setIsUserLoggedin(true) }
        DeliveryManager.instance.isUserLoggedIn = false
        val signedIn = MainRenewVehicleViewModel(
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)),
            AramexRepository(standInRetrofit().create(AramexVLDLService::class.java)),
            PaymentRepository(standInRetrofit().create(PaymentService::class.java)),
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)),
            store
        )
        idleUntil { signedIn.uiState.value.isUserLoggedIn }

        signedIn.initCurrentServiceValue(LicenseServiceStep.DeliveryMethod.step)
        assertEquals(LicenseServiceStep.VehicleList, signedIn.uiState.value.currentServiceStep)
        kotlinx.coroutines.runBlocking { store.setIsUserLoggedin(false) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
