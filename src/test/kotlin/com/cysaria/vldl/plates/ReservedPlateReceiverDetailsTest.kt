/*
 * Robolectric tests that drive the reserved-plate transfer view models against the backend held by
 * BackendStandIn.shared(), through a PlatesRepository built on standInRetrofit(). Each test checks
 * both the view model's UI state and the basket the backend stores. The fields share one
 * NavHostController whose graph has only the routes these view models move between. Each test
 * seeds the backend first, then builds a view model and calls its setController to start loading.
 * It then polls idleUntil, which pumps the main Looper, until the state or route it expects
 * appears. The plates part is reset when the class is built and again after each test, so the
 * single() lookups below see only this test's basket.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferRtaApprovalDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSummaryPaymentRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.request.RelationshipType
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.transferPlateNumber.payment.options.PaymentTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.payment.webView.WebViewPaymentTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.rtaApproval.RtaApprovalViewModel
import com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates.StepperReservedViewModel
import com.cysaria.vldl.plates.utils.TransferServiceManager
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
import standin.backend.PlatesTransferPaymentEndpoints

/**
 * Transferring a reserved plate to a relative, the receiver's details: the basket's plate is shown at the receiver
 * step; the details sent without a relationship are refused and the reason shown; with one, the new owner's
 * Emirates ID and mobile (with 971) are sent and the basket waits for RTA's approval (step 2). Once RTA approved it,
 * the basket in the transfers list opens the approval screen, whose Proceed invoices it and goes to the summary; its
 * gateway leaves it unpaid until the payment is marked paid, and a basket sent for payment has its invoice cancelled
 * from the transfers list.
 */
@RunWith(RobolectricTestRunner::class)
class ReservedPlateReceiverDetailsTest {
    /**
     * Resetting here as well as in clear() means a test starts without baskets left by whatever
     * used this part before.
     */
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    /**
     * Not reset: approving or paying through it is checked only through the basket that the plates
     * part reports.
     */
    private val payments = BackendStandIn.shared().part(PlatesTransferPaymentEndpoints::class.java)
    private val app = RuntimeEnvironment.getApplication()
    private val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
    /**
     * ComposeNavigator must be added before composable destinations can go into the graph, and the
     * ViewModelStore gives back stack entries somewhere to keep their view models. The
     * destinations have empty bodies because nothing is drawn; only the route changes are read.
     */
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        setViewModelStore(ViewModelStore())
        graph = createGraph(startDestination = PlateTransferInProgressRoute.destination) {
            composable(PlateTransferInProgressRoute.destination) {}
            composable(PlateTransferRtaApprovalDocumentRoute.destination) {}
            composable(PlateTransferSummaryPaymentRoute.destination) {}
        }
    }

    @After
    fun clear() {
        plates.reset()
    }

    /** A basket of plate 8080 whose receiver's details went to RTA, which approved them. */
    private fun approvedBasket() {
        // Basket RPT-1 for plate 8080; the same reference is used by every later call and lookup
        // in these tests.
        plates.addReservedTransfer("RPT-1", 52, "8080", "PRIVATE")
        runBlocking {
            // Sends the receiver's Emirates ID and a mobile number that already carries 971, with
            // an empty list and relationship BROTHER. runBlocking with first() makes the update
            // finish before the approval below runs.
            repository.updateApplication(UpdateApplicationRequest("RPT-1", "784199012345671", "971501234567", listOf(), RelationshipType("BROTHER"))).first()
        }
        // Runs after the update so the approval lands on a basket that already holds the
        // receiver's details.
        payments.approveReservedTransfer("RPT-1")
    }

    /** The transfers list's reserved basket, continued: the list's state once it is loaded. */
    private fun continueReservedBasket(phase: String): PlateNumberToTransferViewModel {
        val transfer = PlateNumberToTransferViewModel(repository)
        transfer.setController(nav, null)
        // Waiting for loading to end as well keeps the assertion from reading a list that is only
        // partly built.
        idleUntil { transfer.uiState.value.activeReservedPlates.isNotEmpty() && !transfer.uiState.value.isLoading }
        // single() fails the test if the list holds more or fewer than one reserved basket.
        assertEquals(phase, transfer.uiState.value.activeReservedPlates.single().activePhase)
        // Navigation and any backend call this starts happen asynchronously, so callers wait for
        // the route or phase they expect.
        transfer.onClick("ContinueAsReservedClicked", transfer.uiState.value.activeReservedPlates.single())
        return transfer
    }

    @Test
    fun theApprovedBasketIsInvoicedAndPaidThroughTheGateway() {
        approvedBasket()
        continueReservedBasket("READY_FOR_PAYMENT")
        // Continuing a basket in phase READY_FOR_PAYMENT lands on the approval document route.
        idleUntil { nav.currentDestination?.route == PlateTransferRtaApprovalDocumentRoute.destination }
        val approval = RtaApprovalViewModel(repository)
        // Passing the basket reference makes the view model load that basket; the wait below
        // checks that it was echoed into the state.
        approval.setController(nav, "RPT-1")
        idleUntil { approval.uiState.value.basketReferenceNo == "RPT-1" && !approval.uiState.value.isLoading }
        approval.onClick("OnProceedApproval", app)
        idleUntil { nav.currentDestination?.route == PlateTransferSummaryPaymentRoute.destination }
        // Proceed leaves the invoice in TransferServiceManager for the summary screen; !! fails
        // the test if none was stored.
        val invoice = TransferServiceManager.getPaymentSummary()!!
        assertEquals(120, invoice.totalAmount)
        assertEquals(true, invoice.isReservedPayment)

        // The request is filled from the invoice, with the Int total turned into a Double. first()
        // takes the single answer of the flow.
        val gateway = runBlocking {
            PaymentTransferViewModel(repository).createReservedPaymentRequest(PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                amount = invoice.totalAmount?.toDouble(), applicationRefNo = invoice.applicationReferenceNo,
                rtaPaymentReference = invoice.rtaPaymentReference, basketReferenceNo = invoice.basketRefNo)).first()
        }
        // The cast throws if the answer was an Error, which also fails the test.
        assertTrue((gateway as NetworkResult.Success).data?.url.orEmpty().startsWith("https://epay-staging.example/"))
        assertEquals("SENT_FOR_PAYMENT", plates.reservedTransfer("RPT-1")!!["activePhase"])
        val confirm = PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(basketReferenceNo = invoice.basketRefNo,
            applicationRefNo = invoice.applicationReferenceNo, rtaPaymentReference = invoice.rtaPaymentReference)
        // Confirming before the reference is marked paid must give an Error and leave the basket
        // unfinished.
        assertTrue(runBlocking { WebViewPaymentTransferViewModel(repository).confirmPaymentReserved(confirm).first() } is NetworkResult.Error)
        BackendStandIn.shared().markPaid(invoice.rtaPaymentReference!!)
        // The same request, after markPaid on the invoice's payment reference, now succeeds and
        // the basket is completed.
        assertTrue(runBlocking { WebViewPaymentTransferViewModel(repository).confirmPaymentReserved(confirm).first() } is NetworkResult.Success)
        assertEquals("COMPLETED", plates.reservedTransfer("RPT-1")!!["status"])
    }

    @Test
    fun aBasketSentForPaymentHasItsInvoiceCancelledFromTheList() {
        approvedBasket()
        // Sends the basket for payment straight through the repository, initiating first, so the
        // list shows SENT_FOR_PAYMENT without going through any screen.
        runBlocking {
            repository.initiatePaymentReserved("RPT-1").first()
            repository.sendForPaymentReserved(PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(basketReferenceNo = "RPT-1")).first()
        }
        val transfer = continueReservedBasket("SENT_FOR_PAYMENT")
        // Continuing a basket already sent for payment cancels its invoice, and the phase returns
        // to READY_FOR_PAYMENT.
        idleUntil { transfer.uiState.value.activeReservedPlates.singleOrNull()?.activePhase == "READY_FOR_PAYMENT" && !transfer.uiState.value.isLoading }
        assertEquals("READY_FOR_PAYMENT", transfer.uiState.value.activeReservedPlates.single().activePhase)
        // The cancelled invoice's payment reference is gone from the stored basket.
        assertTrue(!plates.reservedTransfer("RPT-1")!!.containsKey("rtaPaymentReference"))
    }

    /**
     * Polls the condition for up to 30 s. Each round runs the main Looper's queued tasks and
     * sleeps 20 ms so work on other threads can move on. On timeout it returns quietly, and the
     * assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theReceiverGoesWithARelationshipAndTheBasketWaitsForRta() {
        plates.addReservedTransfer("RPT-1", 52, "8080", "PRIVATE")
        val app = RuntimeEnvironment.getApplication()
        // A repository and RtaDataStore of its own; only the shared backend ties this test to the
        // fields.
        val vm = StepperReservedViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)), RtaDataStore(app))

        // The basket opens in phase ATTACH_RELATIVE_DOCUMENT on a controller with no graph; this
        // test reads only state and the backend, never routes.
        vm.setController(NavHostController(app), "RPT-1", "ATTACH_RELATIVE_DOCUMENT")
        // Waits for the relationship list too, because the choice made later is picked from it.
        idleUntil { vm.uiState.value.reservedList.isNotEmpty() && !vm.uiState.value.relationShipList.isNullOrEmpty() }
        assertEquals(TransferSteps.RECEIVER_DETAILS, vm.uiState.value.stepperState)
        assertEquals("8080", vm.uiState.value.reservedList.single().plateNo)

        vm.onClickAction("OnChangeEmirateIdField", "784199012345671")
        // Typed without 971; the backend later holds 971501234567, so the prefix is added on the
        // way.
        vm.onClickAction("OnPhoneNumberChanged", "501234567")
        vm.onClickAction("OnContinueClicked", null)
        idleUntil { vm.uiState.value.isShowInfoBottomSheet }
        assertEquals("Select the receiver's relationship to you", vm.uiState.value.violationMessage)
        // The refusal happens before anything reaches the backend, so the basket keeps its phase.
        assertEquals("ATTACH_RELATIVE_DOCUMENT", plates.reservedTransfer("RPT-1")!!["activePhase"])

        // Closes the sheet so that the final check that it is not shown reflects the second
        // attempt.
        vm.resetErrorState()
        // first throws if the loaded list has no BROTHER entry.
        vm.onClickAction("OnRelationShipChanged", vm.uiState.value.relationShipList!!.first { it.code == "BROTHER" })
        vm.onClickAction("OnContinueClicked", null)
        idleUntil { vm.uiState.value.stepperState == TransferSteps.RTA_APPROVAL && !vm.uiState.value.isLoading }

        val basket = plates.reservedTransfer("RPT-1")!!
        // With a relationship, the backend moves the basket to DOCUMENT_VERIFICATION and stores
        // the receiver's ID, the 971 mobile number and the relationship code.
        assertEquals("DOCUMENT_VERIFICATION", basket["activePhase"])
        assertEquals("784199012345671", basket["newOwnerEmiratesId"])
        assertEquals("971501234567", basket["newOwnerMobileNumber"])
        assertEquals("BROTHER", basket["relationshipCode"])
        // Step 2 is the RTA approval step the stepper waits at.
        assertEquals(2, vm.uiState.value.currentStep)
        assertTrue(!vm.uiState.value.isShowInfoBottomSheet)
    }
}
