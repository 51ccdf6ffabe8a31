/*
 * Tests TransferringDriverLicenseToDubaiStepperViewModel on its own, with no backend or looper
 * pumping. Its steps list depends on the selected delivery method, and the next and previous calls
 * move currentStepEnum and return whether a move happened. With courier delivery the list has four
 * steps. Without it, payment summary is step 3, and asking for the next step from there returns
 * false and stays put.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.DELIVERY_BY_COURIER
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.DELIVERY_METHOD
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.PAYMENT_SUMMARY
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.REVIEW_SUMMARY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The to-Dubai stepper shows the courier step only when the licence is delivered by courier. */
@RunWith(RobolectricTestRunner::class)
class TransferringDriverLicenseToDubaiStepperViewModelTest {

    @Test
    fun courierDeliveryAddsItsStepBetweenMethodAndReview() {
        val viewModel = TransferringDriverLicenseToDubaiStepperViewModel()
        // The method is set through the state's mutable value, and steps is read right after, with
        // no looper pumping in between.
        viewModel.uiState.value.selectedDeliveryMethod.value = TransferDriverLicenseDeliveryMethod.DELIVERY_BY_COURIER

        assertEquals(listOf(DELIVERY_METHOD, DELIVERY_BY_COURIER, REVIEW_SUMMARY, PAYMENT_SUMMARY), viewModel.uiState.value.steps)
        // Moving on from the first step returns true and lands on the courier step, numbered 2, so
        // currentStepNumber counts from 1.
        assertTrue(viewModel.goToNextStepScreenIfThereOrReturn())
        assertEquals(DELIVERY_BY_COURIER, viewModel.uiState.value.currentStepEnum)
        assertEquals(2, viewModel.uiState.value.currentStepNumber)
    }

    @Test
    fun withoutCourierTheLastStepIsTheThirdAndNextReturnsFalse() {
        val viewModel = TransferringDriverLicenseToDubaiStepperViewModel()
        // A fresh view model is on the first step, so there is no previous step and the call
        // returns false.
        assertFalse(viewModel.goToPreviousStepScreenIfThereOrReturn())

        // No delivery method is set, so moving on goes straight from the first step to
        // REVIEW_SUMMARY.
        assertTrue(viewModel.goToNextStepScreenIfThereOrReturn())
        assertEquals(REVIEW_SUMMARY, viewModel.uiState.value.currentStepEnum)
        assertTrue(viewModel.goToNextStepScreenIfThereOrReturn())
        assertEquals(3, viewModel.uiState.value.currentStepNumber)
        // From the last step, moving on returns false and currentStepEnum stays PAYMENT_SUMMARY.
        assertFalse(viewModel.goToNextStepScreenIfThereOrReturn())
        assertEquals(PAYMENT_SUMMARY, viewModel.uiState.value.currentStepEnum)
    }
}
