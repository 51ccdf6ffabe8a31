/*
 * Fetches the payment invoice for a plate replacement application and hands its figures to the
 * payment method screen. setInitialData must run first: it stores the shared view model and route
 * extra, then starts the fetch. The loading flag, invoice data and error bottom sheet state are
 * written into uiState for the screen to observe. onClickNextButton reads the stored extra and the
 * fetched invoice, so calling it before setInitialData throws on the uninitialized lateinit extra.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ReplacementPaymentSummaryViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
) : ViewModel() {

    val uiState = ReplacementPaymentSummaryUiState()
    private var shareViewModel: PlateReplacementSharedViewModel? = null
    private lateinit var extra: ReviewPaymentSummaryScreenRouteExtra

    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        extra: ReviewPaymentSummaryScreenRouteExtra,
    ) {
        this.shareViewModel = sharedViewModel
        this.extra = extra
        // The shared view model's reference wins when it is non-null; otherwise the route extra's
        // applicationRefNo is used. onClickNextButton applies the same rule.
        val applicationRefNo = sharedViewModel.applicationReferenceNo ?: extra.applicationRefNo
        getInitiatePayment(
            applicationRefNo = applicationRefNo,
            journeyType = extra.journeyType,
        )
    }

    private fun getInitiatePayment(
        applicationRefNo: String,
        journeyType: PlateManagementJourneyType,
    ) {
        // The loader is raised before the coroutine starts and cleared in both the success and
        // failure branches, so it cannot stay on after a response.
        updateLoaderState(isLoading = true)
        viewModelScope.launch {
            when (
                val result = platesRepository.getInitiatePayment(
                    applicationRefNo,
                    journeyType,
                )
            ) {
                is NetworkResult.Success -> {
                    updateLoaderState()
                    // A success carrying null data clears the loader but leaves invoiceData as it
                    // was and shows no error.
                    result.data?.let {
                        uiState.invoiceData.value = it
                    }
                }

                else -> {
                    updateLoaderState()
                    // Every non-success result is mapped to an ErrorEntity, and the error bottom
                    // sheet is shown.
                    updateErrorState(errorEntity = result.asErrorEntity(), isVisible = true)
                }
            }
        }
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isVisible: Boolean) {
        // A null entity is replaced by a default ErrorEntity, so this method never writes null
        // into errorEntity.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isVisible
    }

    /**
     * Hides the sheet; the stored error becomes a default ErrorEntity, not null.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(errorEntity = null, isVisible = false)
    }

    internal fun onClickNextButton(navController: NavController) {
        // Missing invoice fields fall back to 0.0 or empty strings, so navigation still happens if
        // the fetch failed or has not finished. paymentWebViewUrl comes from
        // paymentDetails.paymentMethod.
        PlateReplacementPaymentMethodScreenRoute.navigateTo(
            navController = navController
            ,
            extra = PlateReplacementPaymentMethodScreenRouteExtra(
                totalAmountDue =uiState.invoiceData.value?.invoiceSummary?.totalAmountDue?:0.0,
                applicationReferenceNo =shareViewModel?.applicationReferenceNo?:extra.applicationRefNo,
                invoiceNumber = uiState.invoiceData.value?.invoiceSummary?.invoiceNumber?:"",
                rtaPaymentReference = uiState.invoiceData.value?.paymentDetails?.rtaPaymentReference?:"",
                journeyType =extra.journeyType,
                dateTime = uiState.invoiceData.value?.invoiceSummary?.issueDateTime.orEmpty(),
                paymentWebViewUrl = uiState.invoiceData.value?.paymentDetails?.paymentMethod.orEmpty()
            )
        )
    }
}
