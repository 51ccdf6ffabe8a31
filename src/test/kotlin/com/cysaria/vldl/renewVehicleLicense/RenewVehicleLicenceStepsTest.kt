/*
 * Drives RenewVehicleMainVM through step changes and checks the step counter, the current step and
 * the next-step title after each change; it needs no network or navigation.
 */
package com.cysaria.vldl.renewVehicleLicense

import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.renewsteps.RenewVehicleMainVM
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Renewing a vehicle licence: the steps screen moves through plate, delivery, review and payment. */
@RunWith(RobolectricTestRunner::class)
class RenewVehicleLicenceStepsTest {
    @Test
    fun stepsMoveTheProgressAndNextTitle() {
        val vm = RenewVehicleMainVM()
        // A new view model starts at step 1 before any step is set.
        assertEquals(1, vm.uiState.value.currentStep)

        vm.initCurrentServiceValue(RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step)
        // Setting the delivery step directly moves the counter to 3 without visiting earlier
        // steps.
        assertEquals(3, vm.uiState.value.currentStep)
        assertEquals(R.string.vr_review_signature_step_title, vm.uiState.value.renewServiceNextStepString)

        vm.initCurrentServiceValue(RenewVehicleSteps.REVIEW_SUMMARY.step)
        // Review is set before payment because the payment step keeps the title that the review
        // step left.
        vm.initCurrentServiceValue(RenewVehicleSteps.PAYMENT_SUMMARY.step)
        // After the payment step the counter stands at 5.
        assertEquals(5, vm.uiState.value.currentStep)
        assertEquals(RenewVehicleSteps.PAYMENT_SUMMARY.step, vm.uiState.value.currentRenewServiceStep)
        // the last step keeps the title the review step set
        assertEquals(R.string.payment_summary_text, vm.uiState.value.renewServiceNextStepString)
    }
}
