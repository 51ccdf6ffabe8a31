/*
 * Takes one reserved plate through renewal. The renewal view model opens the journey and navigates
 * to the payment summary. The payment-option and web-view view models then send the invoice to the
 * gateway and cancel it. The summary reaches those later steps through TransferServiceManager,
 * which is read statically and so outlives a single test; clear therefore resets it along with the
 * PlatesEndpoints part. addUserPlate registers plate 41 on the backend so the journey request for
 * that id can find it.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.lifecycle.ViewModelStore
import androidx.navigation.createGraph
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.plates.managePlate.RenewReserveSummaryScreenRoute
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.managePlate.payment.options.PaymentOptionRenewReserveViewModel
import com.cysaria.vldl.plates.managePlate.payment.webView.WebViewRenewReserveViewmodel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cysaria.vldl.plates.managePlate.renewReservedPlate.RenewReservedPlateViewModel
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.repository.PlatesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Manage plates, renewing a reserved plate: the customer picks a period (here six months) and continues; the
 * renewal journey is opened for the plate with that period, its invoice is taken for payment and the payment
 * summary opens with the plate, the fee of the period and the invoice; paying by card sends the invoice to ePay, whose
 * page opens (unpaid); the payment page's cancel cancels the renewal's invoice (a second cancel finds none).
 */
@RunWith(RobolectricTestRunner::class)
class RenewReservedPlateTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
        TransferServiceManager.reset()
    }

    @Test
    fun renewalOpensThePaymentSummaryWithTheFeeOfThePeriod() {
        plates.addUserPlate(41, "777", "PRIVATE", "IN STOCK")
        val app = RuntimeEnvironment.getApplication()
        // The graph holds only the starting screen and the summary, so leaving "renew" can only
        // mean the summary was reached. The ViewModelStore is set before the graph is assigned.
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "renew") {
                composable("renew") {}
                composable(RenewReserveSummaryScreenRoute.destination) {}
            }
        }
        // The expiry date is set only here and not on the backend plate, so the summary's
        // expiryDate is expected to come from this object.
        val plate = PlatesInfo(id = 41, plateNo = "777", plateCategory = "PRIVATE", expiryReservedDate = "2027-01-31")
        val vm = RenewReservedPlateViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))

        vm.setController(nav, plate)
        // The period must be chosen before continueClicked, because continueClicked opens the
        // journey with the selected period.
        vm.onOptionSelected("Months_6")
        vm.continueClicked(plate)
        // Poll for up to 30 seconds, idling the main looper every 20 ms, until navigation leaves
        // the start destination.
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "renew" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(RenewReserveSummaryScreenRoute.destination, nav.currentDestination?.route)
        // single() also checks that continuing opened exactly one journey.
        val journey = plates.renewJourneys().values.single()
        assertEquals(41, journey.get("plateId").asInt)
        assertEquals("Months_6", journey.get("reservationPeriod").asString)
        val summary = TransferServiceManager.getPaymentSummary()!!
        assertEquals(40, summary.totalAmount)
        assertEquals("777", summary.platesInfo?.plateNo)
        assertEquals("Months_6", summary.reservationPeriod)
        assertEquals("2027-01-31", summary.expiryDate)
        assertTrue(summary.isReservedPayment == true)
        // The summary's application reference is the key under which the backend stored the
        // journey.
        assertEquals(plates.renewJourneys().keys.single(), summary.applicationReferenceNo)

        val payment = PaymentOptionRenewReserveViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))
        val sent = runBlocking {
            payment.createRenewReservedPaymentRequest(
                SendForPaymentPlatePurchaseReq(
                    amount = summary.totalAmount?.toDouble(),
                    basketReferenceNo = summary.basketRefNo,
                    applicationRefNo = summary.applicationReferenceNo,
                    rtaPaymentReference = summary.rtaPaymentReference,
                    invoiceNumber = summary.invoiceNo
                )
            ).first()
        }
        assertTrue(sent is NetworkResult.Success)
        // The page URL ends with the summary's rtaPaymentReference, which shows the request
        // reached the gateway with that reference.
        assertEquals("https://epay-staging.example/pay?rtaPaymentReference=" + summary.rtaPaymentReference, sent.data?.url)

        val webView = WebViewRenewReserveViewmodel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))
        assertTrue(runBlocking { webView.cancelInvoice(summary.applicationReferenceNo!!).first() } is NetworkResult.Success)
        // The first cancel removes the renewal's invoice, so repeating the same call finds nothing
        // and gets 404.
        assertEquals(404, (runBlocking { webView.cancelInvoice(summary.applicationReferenceNo!!).first() } as NetworkResult.Error).code)
    }
}
