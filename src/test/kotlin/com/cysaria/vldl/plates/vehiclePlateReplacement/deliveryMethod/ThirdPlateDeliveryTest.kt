/*
 * Runs one third plate journey across several screens' view models, all sharing one
 * PlatesRepository built on the standInRetrofit client and backed by the shared BackendStandIn
 * plates endpoints. Each step's result feeds the next: the delivery step writes the application
 * reference into the shared view model, the review loads the journey, and the payment summary
 * hands its extra through the navigation back stack to the payment method step. The only
 * NavHostController is built in code with empty composable destinations, so routes change without
 * any UI being drawn. The helper idleUntil drains the main looper between steps, because the view
 * models post their results there.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary.ReplacementPaymentSummaryViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary.ReplacementReviewSummaryViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * A third plate's delivery at a service centre: the third plate design step opened with no journey open (the shared
 * view model then holds an empty reference), so the delivery goes to the journey that the design step created. Its
 * review summary loads that journey by the vehicle's chassis, the payment summary its invoice, and the payment method
 * step sends that journey's reference to the gateway, which leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPlateDeliveryTest {
    /**
     * The plates endpoints belong to a server shared by every test, so they are reset on creation
     * and again after each test to keep one test's journeys out of the next.
     */
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    /**
     * A failure at any step shows up as a cast failure or a `!!` failure on a null before any
     * assertion runs, because each network result is cast straight to Success and its fields are
     * forced with `!!`.
     */
    @Test
    fun collectingAtAServiceCentreGoesThroughTheReviewToAnUnpaidPayment() {
        // A single repository serves every view model in the test, so they all talk to the same
        // endpoints and see the same journey.
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val shared = PlateReplacementSharedViewModel()
        // what the design step saves when the active-journey lookup finds none
        shared.saveCurrentJourneyResponse(runBlocking { (repository.loadActiveJourneyAddThirdPlate().first() as NetworkResult.Success).dataModel })
        // The journey is created for the same chassis that the review later uses to look it up;
        // `!!` fails the test if the reply carries no reference.
        val ref = runBlocking {
            (repository.createJourneyAddThirdPlate(CreateJourneyThirdPlateRequest("JN1TBNT30Z0000001")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        // The controller needs a ViewModelStore and a ComposeNavigator before its graph is set, or
        // composable destinations can't be navigated to; starting at "delivery" lets the test
        // detect when the delivery step moves away.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "delivery") {
                composable("delivery") {}
                composable(ReviewSummaryScreenRoute.destination) {}
                composable(PlateReplacementPaymentMethodScreenRoute.destination) {}
            }
        }
        // The delivery view model gets the created reference through its route extra, while the
        // shared view model still holds the empty reference from the active-journey lookup.
        val vm = DeliveryMethodViewModel(repository)
        vm.setInitialData(shared, DeliveryMethodScreenRouteExtra(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, applicationRefNo = ref,
            chassisNumber = "JN1TBNT30Z0000001"))

        vm.onSelectedDeliveryMethod(PlateManagementDeliveryMethods.SERVICE_CENTER)
        // Navigation runs asynchronously, so the test polls until the route has left "delivery"
        // instead of asserting right away.
        vm.navigateToNextScreen(nav, ref, isRequiredServiceCenter = false)
        idleUntil { nav.currentDestination?.route != "delivery" }

        assertEquals(ReviewSummaryScreenRoute.destination, nav.currentDestination?.route)
        // The shared view model started with the empty lookup result, so this match shows the
        // delivery step copied the route extra's reference into it.
        assertEquals(ref, shared.applicationReferenceNo)

        // The review finds the journey by the shared vehicle's chassis, so the chassis must be
        // saved before the review's initial data is set.
        shared.saveVehicle(chassisNum = "JN1TBNT30Z0000001")
        val review = ReplacementReviewSummaryViewModel { PlateServiceHelper(repository) }
        review.setInitialData(shared, nav, PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER)
        // Polling also stops when the error sheet shows, so a failed load ends the wait early and
        // the next assertion reports it.
        idleUntil { review.uiState.getActiveJourneyResponse.value != null || review.uiState.isShowErrorBottomSheet.value }
        assertEquals(ref, review.uiState.getActiveJourneyResponse.value?.applicationRefNo)
        // The plate number is the one the plates endpoints return for this journey.
        assertEquals("50123", review.uiState.getActiveJourneyResponse.value?.getPlateInfo()?.plateNumberDetails?.plateNumber)

        val summary = ReplacementPaymentSummaryViewModel(repository)
        summary.setInitialData(shared, ReviewPaymentSummaryScreenRouteExtra(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, ref))
        idleUntil { summary.uiState.invoiceData.value != null }
        // The extra is read from previousBackStackEntry because, after this navigation, that entry
        // is the review screen which was current when the payment method extra was stored under
        // this key.
        summary.onClickNextButton(nav)
        val payment = nav.previousBackStackEntry?.savedStateHandle
            ?.get<PlateReplacementPaymentMethodScreenRouteExtra>("PlateReplacementPaymentMethodScreenRoute_extra")!!
        // The payment methods view model takes a provider lambda rather than the repository
        // itself.
        val methods = PlateReplacementPaymentMethodsViewModel { repository }
        val page = runBlocking {
            // The send-for-payment request is built only from the fields the payment summary
            // placed in the extra, which checks that the extra carries everything the gateway call
            // needs.
            methods.createSendForPaymentRequest(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, PlateManagementServicePaymentRequestBody.SendForPaymentRequest(
                payment.applicationReferenceNo, payment.invoiceNumber, payment.rtaPaymentReference, payment.totalAmountDue)).first()
        }
        // A successful reply must carry the gateway page address the test expects; `!!` fails if
        // the URL is null.
        assertTrue((page as NetworkResult.Success).dataModel.url!!.startsWith("https://epay-staging.example/pay"))
        val confirmed = runBlocking {
            methods.createConfirmPaymentJourneyRequest(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest(
                payment.applicationReferenceNo, page.dataModel.spTRN.orEmpty(), payment.rtaPaymentReference)).first()
        }
        // Nothing was paid on the gateway page, so confirming the journey is refused with HTTP 400
        // and the result is an Error.
        assertEquals(400, (confirmed as NetworkResult.Error).code)
    }

    /**
     * Polls up to 30 s, checking the condition before each round so that nothing is idled once it
     * already holds; on timeout it returns quietly and the caller's assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            // Each round runs every task queued on the paused Robolectric main looper, then sleeps
            // 20 ms so background network work can post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
