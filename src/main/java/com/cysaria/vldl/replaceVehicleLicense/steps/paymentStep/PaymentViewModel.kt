/*
 * Builds the payment step's summary from a ReplaceVehicleExtra and exposes it as a StateFlow of
 * PaymentState. setSummaryDetails splits the item details into a current-charges section and a
 * fines section, and stores the invoice total. navigateToPaymentMethodScreen then forwards that
 * stored total, so it should run after the summary is set; otherwise the default 0.0, or null, is
 * passed on. Loader and error flags change only through copy inside update.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehicleLicensePaymentMethodScreenRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PaymentViewModel @Inject constructor(
) : ViewModel() {

    /**
     * Private mutable source; the public uiState below exposes the same flow read-only.
     */
    private val _uiState = MutableStateFlow(PaymentState())
    val uiState: StateFlow<PaymentState> = _uiState

    fun navigateToPaymentMethodScreen(navController: NavController,replaceVehicleExtra: ReplaceVehicleExtra){
        // The total comes from state, not from the passed extra, so it reflects the last
        // setSummaryDetails call.
        ReplaceVehicleLicensePaymentMethodScreenRoute.navigateTo(navController, replaceVehicleExtra.copy(totalAmount = uiState.value.totalAmount))
    }


    fun setSummaryDetails(replaceVehicleExtra: ReplaceVehicleExtra){

        val finesItemDetails = mutableListOf<PaymentSummaryItem?>()
        val currentItemDetails = mutableListOf<PaymentSummaryItem?>()
        // These stay null when there are no items, which gives a final list of two nulls.
        var finesSummaryData:PaymentSummaryData?=null
        var currentSummaryData:PaymentSummaryData?=null

        replaceVehicleExtra.paymentSummaryData?.let { paymentState ->
            val paymentAllItems = paymentState.paymentItemDetails
            paymentAllItems?.forEach {  item ->
                val description = item?.description
                val amount = item?.amountDue
                // For example, FINES 50, VLS 20 and OTHER 5 yield a current section holding 20 and
                // a fines section holding 50, and OTHER is dropped.
                when (item?.sourceSystemCode) {
                    "FINES" -> {
                        finesItemDetails.add(PaymentSummaryItem(description,amount))
                    }
                    "TRAFFIC",
                    "VLS" -> {
                        currentItemDetails.add(PaymentSummaryItem(description,amount))
                    }
                    else -> {
                        // other source systems are ignored
                    }
                }
                // Both sections are rebuilt on every item over the same growing lists, so after at
                // least one item both exist, even if one list is empty.
                currentSummaryData = PaymentSummaryData(
                    summary = R.string.replace_vehicle_header_title,
                    completeSummaryItemDetails = currentItemDetails
                )
                finesSummaryData = PaymentSummaryData(
                    summary = R.string.fines_text,
                    completeSummaryItemDetails = finesItemDetails
                )
            }
        }

        // The order is fixed: current charges first, fines second.
        val finalList = listOf(currentSummaryData, finesSummaryData)

        _uiState.update {
            it.copy(
                paymentSummaryData = finalList,
                totalAmount = replaceVehicleExtra.paymentSummaryData?.invoiceSummary?.totalAmountDue
            )
        }
    }


    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean,
    ) {
        // update applies the copy atomically, so concurrent changes to other fields are kept.
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

}
