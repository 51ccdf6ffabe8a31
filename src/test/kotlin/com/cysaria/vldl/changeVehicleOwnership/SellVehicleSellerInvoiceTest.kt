/*
 * Chains two view models on one `VLDLCommonRepository` and `RtaDataStore` to test the seller's
 * invoice. `PlateCenterSelectionViewModel` first sets the plate center for "SV-1002", moving it to
 * "SELLER_READY_FOR_PAYMENT". Then `SellerAndBuyerInvoiceScreenVM.setController` loads that
 * application's invoice into `uiState`. Switching the stored reference to "SV-1001" and using a
 * fresh invoice view model shows the error sheet instead of an invoice.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel
import com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen.SellerAndBuyerInvoiceScreenVM
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RegistrationEndpoints

/**
 * Selling a vehicle, the seller's invoice: once the plates' service center is chosen, the invoice screen loads the
 * seller's fees for the stored application; an application without an invoice gets the error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehicleSellerInvoiceTest {

    @Test
    fun sellerSeesTheFeesAfterChoosingTheCenter() {
        val server = BackendStandIn.shared()
        // Makes sure `RegistrationEndpoints` is installed on the shared server before the plate
        // center call below.
        server.part(RegistrationEndpoints::class.java) ?: RegistrationEndpoints().also { server.install(it) }
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // The same repository serves both view models.
        val repository = VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1002") }
        assertEquals("SV-1002", runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() })

        var journey: JourneyInfoForVehicleOwnershipTransferResponse? = null
        // Only the trade licence number is given. The center must be set before the invoice is
        // requested, so the application is at the payment step when the invoice loads.
        PlateCenterSelectionViewModel(store, repository)
            .setDeliveryMethodApi(GetServiceCenterListResponse(tradeLicenseNumber = "TL-7788")) { journey = it }
        idleUntil { journey != null }
        assertEquals("SELLER_READY_FOR_PAYMENT", journey?.activePhase)

        // Built with positional values. The last one is the chassis number the SV-1002 journey
        // reports in `SellVehiclePlateCenterTest`.
        val extra = SellerAndBuyerInvoiceViewScreenExtra("SELLER", "Toyota", "Camry", "2022", "White", "JTDKB20U993456790")
        val vm = SellerAndBuyerInvoiceScreenVM(store, repository)
        // Calling `setController` is what starts the invoice load here. Nothing else is called
        // before the wait.
        vm.setController(NavController(context), extra)
        idleUntil { vm.uiState.value.invoiceResponse != null }

        val invoice = vm.uiState.value.invoiceResponse
        // The amount comes back as the string "350.0", not as a number.
        assertEquals("350.0", invoice?.transactionAmount)
        // The payment reference is "RTA-" followed by the application reference.
        assertEquals("RTA-SV-1002", invoice?.rtaPaymentReference)
        assertEquals(listOf("CHANGE_OWNERSHIP_FEE"), invoice?.invoice?.certificateDetails?.map { it.code })
        assertFalse(vm.uiState.value.loader)

        // A new view model is created for "SV-1001" because the first one already holds the
        // SV-1002 invoice.
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1001") }
        assertEquals("SV-1001", runBlocking { store.getApplicationReferenceNumberForChangeVehicleOwnerShip().first() })
        val other = SellerAndBuyerInvoiceScreenVM(store, repository)
        other.setController(NavController(context), extra)
        // Compared with true because the flag can be null, and null counts as not shown.
        idleUntil { other.uiState.value.isRemoteErrorSheetVisible == true }

        // On failure no invoice is kept in state.
        assertNull(other.uiState.value.invoiceResponse)
        assertEquals("No seller invoice for SV-1001", other.uiState.value.errorMsg)
    }

    /**
     * Polls `done` for up to 30 seconds, running the main looper and sleeping 20 ms each round. On
     * timeout it returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
