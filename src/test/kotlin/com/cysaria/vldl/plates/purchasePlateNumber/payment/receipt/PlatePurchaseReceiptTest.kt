package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt

import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.ReceiptData
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Buying plates, the receipt (PlatePurchasePaymentReceiptRoute's view model): it shows the paid invoice's amount,
 * number and payment reference from the saved payment summary, and the plates of the paid basket, loaded by the
 * basket's reference in place of the summary's own plate list.
 */
@RunWith(RobolectricTestRunner::class)
class PlatePurchaseReceiptTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    /**
     * Pumps the main looper every 20 ms until done holds or 30 seconds pass. On timeout it returns
     * quietly, and the following assertions report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theReceiptShowsThePaidBasketsPlates() {
        plates.addPlateOnSale(11, "777", "PRIVATE", 5000, 250)
        plates.addPlateOnSale(12, "8888", "CLASSICAL", 3000, 150)
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        runBlocking {
            repository.addPlateToBasket("11").first()
            repository.addPlateToBasket("12").first()
        }
        // The summary lists only one plate. Seeing two plates on the receipt therefore shows the
        // list is loaded by the basket reference, not taken from the summary.
        PurchaseServiceManager.savePaymentSummary(
            PaymentManager(
                basketReferenceNo = "BSK-1",
                receiptData = ReceiptData("8400", "INV-9", "RTA-5", "2026-12-13T10:00:00", listOf(PlateNumber(plateNumber = "777")))
            )
        )
        val app = RuntimeEnvironment.getApplication()
        val vm = ReceiptPaymentViewModel(repository, RtaDataStore(app))

        vm.setController(NavHostController(app))
        // Waits both for the two plates and for loading to end before the state is read.
        idleUntil { vm.uiState.value.plateNumber.size == 2 && !vm.uiState.value.isLoading }

        val state = vm.uiState.value
        assertEquals(listOf("777", "8888"), state.plateNumber.map { it.plateNumber })
        // The total is the summary's string as given, not a sum of the basket's plate prices.
        assertEquals("8400", state.totalAmount)
        assertEquals("INV-9", state.ticketNumber)
        assertEquals("RTA-5", state.transactionId)
        assertEquals("BSK-1", state.basketRefNo)
        assertFalse(state.isShowErrorBottomSheet)
    }

    /** The receipt of a payment RTA-5, which the gateway never completed. */
    private fun unpaidReceipt(): ReceiptPaymentViewModel {
        // No basket reference is set here, and the summary's plate list is empty.
        PurchaseServiceManager.savePaymentSummary(
            PaymentManager(receiptData = ReceiptData("8400", "INV-9", "RTA-5", "2026-12-13T10:00:00", listOf()))
        )
        val app = RuntimeEnvironment.getApplication()
        return ReceiptPaymentViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)), RtaDataStore(app))
    }

    @Test
    fun aReceiptTheBackendRefusesShowsTheError() {
        val vm = unpaidReceipt()
        vm.handleAction(PlateServiceActions.Download(RuntimeEnvironment.getApplication()), DownloadType.Receipt)
        // The download completes through the looper, so the test waits for loading to end before
        // checking the error sheet.
        idleUntil { !vm.uiState.value.isLoading }

        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
    }

    @Test
    fun aCertificateForAPaymentReferenceThatIsNoNumberShowsTheError() {
        val vm = unpaidReceipt()
        vm.setController(NavHostController(RuntimeEnvironment.getApplication()))
        vm.handleAction(PlateServiceActions.Download(RuntimeEnvironment.getApplication()), DownloadType.Certificate)

        // No idling happens before this assertion, so the error sheet must be set within
        // handleAction itself for the certificate download.
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
    }
}
