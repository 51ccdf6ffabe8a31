package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.repository.PaymentRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Dubai Health payment result: a receipt the backend cannot give (an unknown payment reference) ends the loading
 * and shows the error sheet, so the user is told instead of waiting on a spinner.
 */
@RunWith(RobolectricTestRunner::class)
class DubaiHealthPaymentResultViewModelTest {

    @Test
    fun aReceiptThatCannotBeHadShowsTheErrorSheet() {
        BackendStandIn.shared()
        val viewModel = DubaiHealthPaymentResultViewModel(
            RuntimeEnvironment.getApplication(),
            dagger.Lazy { PaymentRepository(standInRetrofit().create(PaymentService::class.java)) }
        )

        viewModel.downloadPaymentReceiptPdfFile("DH-UNKNOWN-404", null)
        assertTrue(viewModel.uiState.value.commonUiState.isLoading)

        val until = System.currentTimeMillis() + 30_000
        while (viewModel.uiState.value.commonUiState.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiState.value.commonUiState
        assertFalse(state.isLoading)
        assertTrue(state.isShowErrorBottomSheet)
        assertNotNull(state.errorEntity)
    }
}
