/*
 * Checks GenericPaymentWebViewViewModel's confirm and cancel calls, each fed a flow of one
 * NetworkResult. The token set with setPaymentToken is passed to the confirm request as a
 * PaymentRequestExtra. The answer is turned into a PaymentResultStatus for onSuccessResponseState:
 * a success gives SUCCESS with its body, a 409 with the pending-transaction code gives PENDING
 * with null, and NoContent gives SUCCESS with null. A cancel answered with NoContent still reaches
 * its callback, with null, and leaves the error sheet closed.
 */
package com.cysaria.common.payment.webview

import android.os.Looper
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.PaymentResultStatus
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying in the web view: when the payment page hands back its token, the screen confirms the
 * payment with that token and shows the result the service answers.
 */
@RunWith(RobolectricTestRunner::class)
class GenericPaymentWebViewViewModelTest {

    @Test
    fun confirmSendsTheTokenAndShowsTheAnsweredResult() {
        val vm = GenericPaymentWebViewViewModel()
        vm.setPaymentToken("TOKEN-7")
        // Captures the extra each confirm request is built with; only the first call's lambda adds
        // to it.
        val sent = mutableListOf<PaymentRequestExtra>()
        val results = mutableListOf<Pair<PaymentResultStatus, String?>>()

        vm.callConfirmPaymentApi(
            createConfirmPaymentRequest = { extra -> sent += extra; flowOf(NetworkResult.Success("RCPT-1")) },
            onSuccessResponseState = { status, receipt -> results += status to receipt }
        )
        // The service says the card payment is still being processed
        vm.callConfirmPaymentApi<String>(
            createConfirmPaymentRequest = { flowOf(NetworkResult.Error(409, """{"errorCode":"EPAY.PENDING_TRANSACTION"}""")) },
            onSuccessResponseState = { status, receipt -> results += status to receipt }
        )
        // Both calls above were only launched. This single idle runs them in launch order, which
        // the ordered results list below depends on.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PaymentRequestExtra("TOKEN-7"), sent.single())
        assertEquals(listOf(PaymentResultStatus.SUCCESS to "RCPT-1", PaymentResultStatus.PENDING to null), results)
        // isLoading back to false shows the loader is cleared after an error answer too.
        assertEquals(false, vm.uiState.value.isLoading)
    }

    @Test
    fun aConfirmAnsweredWithNoContentShowsSuccess() {
        val vm = GenericPaymentWebViewViewModel()
        val results = mutableListOf<Pair<PaymentResultStatus, String?>>()

        vm.callConfirmPaymentApi<String>(
            createConfirmPaymentRequest = { flowOf(NetworkResult.NoContent()) },
            onSuccessResponseState = { status, receipt -> results += status to receipt }
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PaymentResultStatus.SUCCESS to null), results)
    }

    @Test
    fun aCancelAnsweredWithNoContentReachesTheCallerWithoutAnErrorSheet() {
        val vm = GenericPaymentWebViewViewModel()
        val cancelled = mutableListOf<String?>()

        vm.callCancelPaymentApi<String>(
            createCancelPaymentRequest = { flowOf(NetworkResult.NoContent()) },
            onSuccessResponseState = { cancelled += it }
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>(null), cancelled)
        // isShowErrorBottomSheet is itself a state holder, hence the .value.
        assertEquals(false, vm.uiState.value.isShowErrorBottomSheet.value)
    }
}
