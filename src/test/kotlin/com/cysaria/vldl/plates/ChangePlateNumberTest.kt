/*
 * Covers the change-plate-number journey against BackendStandIn's PlatesEndpoints at two levels:
 * repository calls on their own, and the chain of step view models that share one
 * NavHostController and one PlateReplacementSharedViewModel. In the long test each step's view
 * model gets its data from setInitialData. The test then uses idleUntil to wait until the state or
 * route shows that the asynchronous work has finished, and only then builds the next step's view
 * model. The payment method extra passes from the summary step to the payment step through the
 * summary entry's saved state. The last two tests only drive a view model's uiState, with no
 * backend answer awaited.
 */
package com.cysaria.vldl.plates

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ChangePlateNumberDetailViewModel
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.ChooseDesignViewModel
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.vldl.plates.constants.changePlateNumber.PlateOption
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryMethodViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.PlateManagementDeliveryMethods
import com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary.ReplacementPaymentSummaryViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary.ReplacementReviewSummaryViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Change a vehicle's plate number, as the change-details screen runs it: the change journey opens for the chassis at
 * the number-plate step, and the customer's plates of the vehicle's category that are not on a vehicle are offered.
 * A new design of the vehicle's plate goes on, as the design, delivery, review and payment steps run it, to the
 * gateway, which leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePlateNumberTest {

    @Test
    fun aNewDesignGoesThroughItsDeliveryAndReviewToAnUnpaidPayment() {
        // Resets the shared endpoints part so journeys and plates from other tests do not carry
        // over.
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val chassis = "JN1TBNT30Z0000001"
        // The journey has to exist first: its application reference ties each later step's request
        // to it.
        val journey = runBlocking { (repository.createChangePlateJourney(CreateJourneyChangePlateRequest(chassis)).first() as NetworkResult.Success).dataModel }
        val ref = journey.applicationRefNo!!
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            // These are the four routes the steps move between; starting at design lets each step
            // push the next one in order.
            graph = createGraph(startDestination = "design") {
                composable("design") {}
                composable(DeliveryMethodScreenRoute.destination) {}
                composable(ReviewSummaryScreenRoute.destination) {}
                composable(PlateReplacementPaymentMethodScreenRoute.destination) {}
            }
        }
        // The same instance is passed to the design, delivery, review and summary steps.
        val shared = PlateReplacementSharedViewModel().apply { saveVehicle(chassisNum = chassis) } // the select-vehicle step's
        // The lambda supplies the PlateServiceHelper the view model uses, built here over the same
        // repository.
        val design = ChooseDesignViewModel(repository) { PlateServiceHelper(repository) }
        val extra = ChooseDesignChangePlateRouteExtra(ref, "PRIVATE", chassisNumber = journey.getChassisNumber())
        design.setInitialData(nav, extra, shared)
        // Waits for the font design list that setInitialData loads before asking for the next
        // screen.
        idleUntil { design.uiState.value.fontDesignList.isNotEmpty() }
        design.navigateToNextScreen(nav, extra)
        idleUntil { nav.currentDestination?.route == DeliveryMethodScreenRoute.destination }

        val delivery = DeliveryMethodViewModel(repository)
        delivery.setInitialData(shared, DeliveryMethodScreenRouteExtra(PlateManagementJourneyType.CHANGE_PLATE_NUMBER, ref, chassisNumber = chassis))
        delivery.onSelectedDeliveryMethod(PlateManagementDeliveryMethods.SERVICE_CENTER)
        // With service center delivery chosen, the next screen is the review route, which the wait
        // below checks for.
        delivery.navigateToNextScreen(nav, ref, isRequiredServiceCenter = false)
        idleUntil { nav.currentDestination?.route == ReviewSummaryScreenRoute.destination }
        val review = ReplacementReviewSummaryViewModel { PlateServiceHelper(repository) }
        review.setInitialData(shared, nav, PlateManagementJourneyType.CHANGE_PLATE_NUMBER)
        // The review waits for the active journey fetched through the helper; by this point its
        // phase is APPLICATION_REVIEW.
        idleUntil { review.uiState.getActiveJourneyResponse.value != null }
        assertEquals(PlateManagementActivePhaseEnum.APPLICATION_REVIEW, review.uiState.getActiveJourneyResponse.value?.activePhase)

        val summary = ReplacementPaymentSummaryViewModel(repository)
        summary.setInitialData(shared, ReviewPaymentSummaryScreenRouteExtra(PlateManagementJourneyType.CHANGE_PLATE_NUMBER, ref))
        // The next click is made only after the invoice has arrived in the summary state.
        idleUntil { summary.uiState.invoiceData.value != null }
        summary.onClickNextButton(nav)
        // The extra is stored on the summary entry, which now sits behind the payment method
        // route.
        val payment = nav.previousBackStackEntry?.savedStateHandle
            ?.get<PlateReplacementPaymentMethodScreenRouteExtra>("PlateReplacementPaymentMethodScreenRoute_extra")!!
        // The lambda supplies the repository the payment view model calls.
        val methods = PlateReplacementPaymentMethodsViewModel { repository }
        val page = runBlocking {
            // The send-for-payment request copies four fields from the extra; the reply carries
            // the payment page url and the spTRN used for the confirmation.
            methods.createSendForPaymentRequest(PlateManagementJourneyType.CHANGE_PLATE_NUMBER, PlateManagementServicePaymentRequestBody.SendForPaymentRequest(
                payment.applicationReferenceNo, payment.invoiceNumber, payment.rtaPaymentReference, payment.totalAmountDue)).first()
        }
        assertTrue((page as NetworkResult.Success).dataModel.url!!.startsWith("https://epay-staging.example/pay"))
        val confirmed = runBlocking {
            methods.createConfirmPaymentJourneyRequest(PlateManagementJourneyType.CHANGE_PLATE_NUMBER, PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest(
                payment.applicationReferenceNo, page.dataModel.spTRN.orEmpty(), payment.rtaPaymentReference)).first()
        }
        // Confirming straight after the page is created, with nothing paid, comes back as a 400.
        assertEquals(400, (confirmed as NetworkResult.Error).code)
    }

    /**
     * Polls for up to 30 seconds, idling the paused main looper each time so posted work runs,
     * with a short sleep for work on other threads. On timeout it returns without failing, so the
     * next assert is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theJourneyOffersTheCustomersFreePlates() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            // Plate 31 is on a vehicle and 33 is CLASSICAL, so 55 is the only plate that is both
            // PRIVATE and free.
            addUserPlate(31, "4321", "PRIVATE", "ON A VEHICLE")
            addUserPlate(32, "55", "PRIVATE", "IN STOCK")
            addUserPlate(33, "88", "CLASSICAL", "IN STOCK")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val journey = (repository.createChangePlateJourney(CreateJourneyChangePlateRequest("WDB1234567")).first() as NetworkResult.Success).dataModel
        assertEquals(PlateManagementActivePhaseEnum.NUMBER_PLATE, journey.activePhase)

        // Asks for the PRIVATE plates offered within this journey.
        val offered = (repository.getOwnedPreservedPlateCategory("PRIVATE", journey.applicationRefNo!!).first() as NetworkResult.Success).dataModel
        assertEquals(listOf("55"), offered.map { it.plateNumber })
    }

    @Test
    fun anotherLogoDropsTheSizesPickedForTheFirst() {
        // The helper lambda throws if it is called, so this test fails if it reaches any journey
        // work.
        val design = ChooseDesignViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java))) { error("no journey here") }
        val plate = PlateInfoDataForPMS(plateNumber = "55")
        // A logo followed by front and back sizes marks the plate as changed.
        design.setSelectedPlate(PlateType.LOGO_ORIGINAL, plate.copy(logo = PlateLogo.NORMAL))
        design.setSelectedPlate(PlateType.FRONT_PLATE_SIZE, plate)
        design.setSelectedPlate(PlateType.BACK_PLATE_SIZE, plate)
        assertTrue(design.uiState.value.plateChanged)

        // Picking a different logo clears plateChanged and the front logo type, so the sizes have
        // to be picked again.
        design.setSelectedPlate(PlateType.LOGO_ORIGINAL, plate.copy(logo = PlateLogo.EXPO))
        assertFalse(design.uiState.value.plateChanged)
        assertEquals(null, design.uiState.value.newPlateFrontLogoType)
    }

    @Test
    fun answeringNoAgainDropsTheReservationPickedBefore() {
        val vm = ChangePlateNumberDetailViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))
        val extra = ChangePlateNumberDetailsExtra("Nissan Patrol", "", "2024", "White", PlateInfoDataForPMS(), "JN1TBNT30Z0000001", false, false)
        // Walks through every option and ends on No again; that last No must leave no reservation
        // period and no new-plate action from the answers before it.
        for (option in listOf(PlateOption.No, PlateOption.UseOnAnotherVehicle, PlateOption.Reserve6Months, PlateOption.Yes, PlateOption.No)) {
            vm.onSelectedOptionCallBack(option.name, extra)
        }
        assertEquals(null, vm.uiState.value.reservationPeriod)
        assertEquals(null, vm.uiState.value.newPlateAction)
    }
}
