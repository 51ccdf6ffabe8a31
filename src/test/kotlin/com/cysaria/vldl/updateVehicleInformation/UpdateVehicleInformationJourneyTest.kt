package com.cysaria.vldl.updateVehicleInformation

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoApplicationCriteria
import com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse
import com.cysaria.common.deliveryMethod.CommonDeliveryType
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod.UpdateVehicleInfoDeliveryVM
import com.cysaria.vldl.updateVehicleInformation.updatesteps.payment.UpdateVehicleInfoPaymentSummaryVM
import com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary.UpdateVehicleInfoReviewSummaryVM
import com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo.UpdatedVehicleInfoVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** Updating a vehicle's information: from the sections chosen, through a digital card, to the payment summary; a vehicle with blockers stops at the first step. */
@RunWith(RobolectricTestRunner::class)
class UpdateVehicleInformationJourneyTest {

    private val endpoints = BackendStandIn.shared().part(VehicleServicesEndpoints::class.java)
    private val repository = VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java))
    private val commonRepository = VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))

    @Test
    fun colourUpdateReachesItsPaymentSummary() {
        val nav = navController()
        // The start extra for UVI-4001 requests a colour update and nothing else.
        val start = extraFor("UVI-4001")

        // The step receives nav so it can hand on the next extra itself; the test sees its result
        // only through nextStep.
        UpdatedVehicleInfoVM(repository, commonRepository).submitUpdateVIApplication(nav, start)
        val delivery = nextStep(nav, UpdateVehicleInfoSteps.DELIVERY_METHOD.step)

        UpdateVehicleInfoDeliveryVM(repository).apply {
            // The delivery step is given the type's category, while the extra it hands on carries
            // the same type's codeAPi, which is checked below.
            setDeliveryMethod(CommonDeliveryType.DIGITAL_CARD.category)
            handleNextStep(delivery, nav)
        }
        val review = nextStep(nav, UpdateVehicleInfoSteps.REVIEW_SUMMARY.step)
        assertEquals(CommonDeliveryType.DIGITAL_CARD.codeAPi, review.deliveryType)
        assertEquals("REVIEW_SUMMARY", endpoints.updateInfoPhase("UVI-4001"))

        UpdateVehicleInfoReviewSummaryVM(repository).createInvoice(nav, review)
        val payment = nextStep(nav, UpdateVehicleInfoSteps.READY_FOR_PAYMENT.step)
        // The invoice total of 100.0 comes back on the extra; a delta of 0.0 requires an exact
        // match.
        assertEquals(100.0, payment.totalAmount!!, 0.0)

        // The test reads the summary state right after init without pumping the looper, so init
        // builds it from the extra it is given.
        val summary = UpdateVehicleInfoPaymentSummaryVM(repository).apply { init(payment) }
        val state = summary.uiPaymentSummaryState.value
        assertEquals(100.0, state.totalAmount!!, 0.0)
        // The single fee line is the colour update, and its value equals the total.
        val fees = state.paymentSummaryData!!.first().paymentSummaryItems.single()
        assertEquals("Update vehicle color", fees.title)
        assertEquals(100.0, fees.value!!, 0.0)
    }

    @Test
    fun vehicleWithBlockersShowsThemAndStays() {
        val nav = navController()
        val vm = UpdatedVehicleInfoVM(repository, commonRepository)

        vm.submitUpdateVIApplication(nav, extraFor("UVI-4002"))
        idleUntil { vm.uiState.value.showErrorBottomSheet }

        assertEquals(listOf("Unpaid traffic fines of 1200 AED"), vm.uiState.value.listBlockers)
        assertEquals("start", nav.currentDestination?.route)
        assertEquals("UPDATE_VEHICLE_INFORMATION", endpoints.updateInfoPhase("UVI-4002"))
    }

    private fun extraFor(reference: String) = UpdateVehicleInformationExtra(
        updateVehicleInfoResponse = UpdateVehicleInfoResponse(
            applicationRefNo = reference,
            applicationCriteria = UpdateVehicleInfoApplicationCriteria(updateVehicleColor = true)
        )
    )

    /**
     * The graph holds start and the steps screen route. nextStep reads the entry below the current
     * destination, where each step leaves its extra.
     */
    private fun navController() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // The ViewModelStore is set before the graph, because NavController does not accept a new
        // store once entries are on its back stack.
        setViewModelStore(ViewModelStore())
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            composable("update_vehicle_information_main_screen") {}
        }
    }

    /** The extra that the last step handed on to the steps screen, once it is the given step. */
    private fun nextStep(nav: NavHostController, step: Int): UpdateVehicleInformationExtra {
        // Read again on each call, since the back stack and the stored extra change while the
        // steps run.
        fun handed() = nav.previousBackStackEntry?.savedStateHandle?.get<UpdateVehicleInformationExtra>("extra")
        idleUntil { handed()?.step == step }
        // The message names the step that never arrived, which helps when the 30-second wait times
        // out.
        assertTrue("no step $step", handed()?.step == step)
        return handed()!!
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        // Unlike the helper in the other tests, this is a plain while loop: if done() already
        // holds, the looper is not pumped at all.
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
