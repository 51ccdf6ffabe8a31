/*
 * Checks GenericPaymentMethodsViewModel with payment requests given as flows of one NetworkResult,
 * so no network is involved. A method is selected, then one success and one 400 error are sent
 * through callSendToPaymentApi. Only the success reaches the answer callback. The error instead
 * raises isShowErrorBottomSheet, with the loader off.
 */
package com.cysaria.common.payment.paymentMethods

import android.os.Looper
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Choosing how to pay: the person picks one of the offered methods and taps Pay; the payment
 * request's answer reaches the caller, and a refused request opens the error sheet instead.
 */
@RunWith(RobolectricTestRunner::class)
class GenericPaymentMethodsViewModelTest {

    @Test
    fun chosenMethodIsPaidAndARefusalShowsTheErrorSheet() {
        val vm = GenericPaymentMethodsViewModel()
        vm.updatePaymentMethodsUiState(
            PaymentMethodsUiState(
                paymentMethods = listOf(PaymentMethod.APPLE_PAY, PaymentMethod.DUBAI_PAY),
                selectedPaymentMethod = null,
                totalAmount = 150.0
            )
        )
        vm.onPaymentMethodSelected(PaymentMethod.DUBAI_PAY)
        val answers = mutableListOf<String>()

        vm.callSendToPaymentApi({ flowOf(NetworkResult.Success("PAY-REF-1")) }) { answers += it }
        // The collection runs on the main looper, so it is idled before asserting; otherwise
        // answers would still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PaymentMethod.DUBAI_PAY, vm.uiState.value.selectedPaymentMethod)
        assertEquals(listOf("PAY-REF-1"), answers)
        assertEquals(false, vm.uiState.value.isShowErrorBottomSheet)

        vm.callSendToPaymentApi<String>({ flowOf(NetworkResult.Error(400, """{"errorCode":"PAY.REFUSED"}""")) }) { answers += it }
        shadowOf(Looper.getMainLooper()).idle()

        // Answers still holding one entry shows the error never reached the callback.
        assertEquals(listOf("PAY-REF-1"), answers)
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals(false, vm.uiState.value.showLoader)
    }
}
