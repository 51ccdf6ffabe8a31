/*
 * Drives the auction summary view model against BackendStandIn's plates endpoints, through a
 * NavHostController with a two-route graph, and then checks what the payment web view model's
 * cancel does to the same invoice. An auction is seeded and then initiated through
 * PlatesRepository to get a basket reference. setController starts the invoice load, and the test
 * waits for it by idling the main looper until paymentArgument is set. The payment argument read
 * from the summary entry's saved state links the two view models: its applicationRefNo is what
 * gets cancelled twice.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.lifecycle.ViewModelStore
import androidx.navigation.createGraph
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentOptionRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.subscribeToAuction.auctionSummary.AuctionSummaryViewModel
import com.cysaria.vldl.plates.subscribeToAuction.payment.webView.WebViewAuctionViewModel
import com.cysaria.vldl.repository.PlatesRepository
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
import standin.backend.PlatesEndpoints

/**
 * Plate auctions, the summary of a subscription: the auction basket's invoice is loaded (the auction's deposit),
 * and paying opens the payment options with the basket, the invoice and the deposit as the amount; the payment page's
 * cancel cancels that invoice (a second cancel finds none).
 */
@RunWith(RobolectricTestRunner::class)
class AuctionSummaryTest {
    /**
     * The part is shared, so it is reset on construction and again after the test; otherwise the
     * auction added here would stay for other tests that use the same part.
     */
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() = plates.reset()

    @Test
    fun payingOpensThePaymentOptionsWithTheDeposit() {
        // The last argument, 3000, is the amount the asserts below expect back, both as the item's
        // amountDue and as the payment amount.
        plates.addAuction(9, "E_AUCTION", "Five digit plates", 25, 3000)
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val basketRef = runBlocking { (repository.initiateAuction(9).first() as NetworkResult.Success).dataModel.basketRefNo!! }
        // The view model store lets back stack entries hold saved state handles, and the
        // ComposeNavigator handles the composable destinations; both are needed before the graph
        // is set.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "summary") {
                composable("summary") {}
                composable(AuctionPaymentOptionRoute.destination) {}
            }
        }
        val vm = AuctionSummaryViewModel(repository)

        vm.setController(nav, basketRef)
        // Polls for up to 30 seconds. idle() runs whatever has been posted to the paused main
        // looper, and the sleep gives other threads time; the loop ends on the first state with a
        // paymentArgument, or at the deadline.
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.paymentArgument == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(3000), vm.uiState.value.paymentItemDetails.map { it.amountDue })
        // The click navigates, and idle() lets that navigation settle before the route is read.
        vm.onClick("OnPayActionClicked")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AuctionPaymentOptionRoute.destination, nav.currentDestination?.route)
        // The summary stores the argument on its own entry, which now sits behind the payment
        // options route.
        val argument = nav.previousBackStackEntry!!.savedStateHandle.get<PaymentArgument>("plate_auction_payment_options_argument")!!
        assertEquals(basketRef, argument.basketReferenceNo)
        assertEquals(3000.0, argument.amount, 0.0)
        // Both references are built from the basket reference: for a basket reference R they are
        // INV-R and RTA-R.
        assertEquals("INV-$basketRef", argument.invoiceNumber)
        assertEquals("RTA-$basketRef", argument.rtaPaymentReference)

        val webView = WebViewAuctionViewModel(repository)
        // The first cancel succeeds; the second gets a 404 because that invoice has already been
        // cancelled.
        assertTrue(runBlocking { webView.cancelPaymentRequest(argument.applicationRefNo).first() } is NetworkResult.Success)
        assertEquals(404, (runBlocking { webView.cancelPaymentRequest(argument.applicationRefNo).first() } as NetworkResult.Error).code)
    }
}
