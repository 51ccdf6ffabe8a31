/*
 * Runs the payment summary step of a vehicle information update. On init, if the navigation extra
 * already carries an invoice summary it is shown directly; otherwise the repository is asked to
 * create an invoice first. The payment items are then split into a fees section and a fines
 * section for display. All screen state sits in one StateFlow, and every change is a copy-based
 * update, so each setter changes only its own fields and keeps the rest.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.payment

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleInformationPaymentMethodScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateVehicleInfoPaymentSummaryVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {
    /**
     * Only this class writes the mutable flow; the UI reads it through the read-only view declared
     * below.
     */
    private val _uiPaymentSummaryState = MutableStateFlow(UpdateVehicleInfoPaymentSummaryState())
    val uiPaymentSummaryState: StateFlow<UpdateVehicleInfoPaymentSummaryState> = _uiPaymentSummaryState

    fun init(updateVehicleInformationExtra: UpdateVehicleInformationExtra) {
        Log.e("init", "init payment")
        // A null invoice summary means no invoice exists yet, so one is created over the network;
        // otherwise the existing summary is rendered without any network call.
        if (updateVehicleInformationExtra.invoiceSummaryResponse == null) {
            createInvoice(updateVehicleInformationExtra = updateVehicleInformationExtra)
        } else
            setSummaryDetails(updateVehicleInformationExtra = updateVehicleInformationExtra)
    }

    private fun createInvoice(updateVehicleInformationExtra: UpdateVehicleInformationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            // When the update response or its applicationRefNo is null, an empty string is sent as
            // the reference.
            vehicleLicenseRepository.createUpdateVehicleInfoInvoice(
                updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo ?: ""
            ).collect() {
                // The loader is switched off on every emission, before the result is branched on,
                // so it is cleared for failures as well as successes.
                updateLoader(false)
                // On Success, the invoice number, total and payment reference are copied from the
                // response into a new extra, and the UI state keeps that extra. Any other result,
                // whatever its kind, opens the error bottom sheet.
                when (it) {
                    is NetworkResult.Success -> setSummaryDetails(
                        updateVehicleInformationExtra = updateVehicleInformationExtra.copy(
                            invoiceSummaryResponse = it.data,
                            invoiceNumber = it.data?.invoiceSummary?.invoiceNumber,
                            totalAmount = it.data?.invoiceSummary?.totalAmountDue,
                            rtaPaymentReference = it.data?.paymentDetails?.rtaPaymentReference
                        )
                    )

                    else -> updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    fun navigateToPaymentMethodScreen(
        navController: NavController,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        Log.e("navigateToPaymentMethodScreen", updateVehicleInformationExtra.toString())
        // The extra is handed to the route unchanged.
        UpdateVehicleInformationPaymentMethodScreenRoute.navigateTo(
            navController = navController,
            extra = updateVehicleInformationExtra
        )
    }

    fun setSummaryDetails(updateVehicleInformationExtra: UpdateVehicleInformationExtra) {
        val finesList = arrayListOf<PaymentSummaryItem>()
        val feesList = arrayListOf<PaymentSummaryItem>()

        var fees: PaymentSummaryData? = null
        var fines: PaymentSummaryData? = null

        // For example, items FINES 100 and VLS 50 give a fees section with one row and a fines
        // section with one row. A single TRAFFIC item still yields a fines section, but with an
        // empty list. Items with any other source system code are dropped.
        updateVehicleInformationExtra.invoiceSummaryResponse?.paymentItemDetails?.forEach {
            when (it.sourceSystemCode) {
                "FINES" -> {
                    finesList.add(
                        PaymentSummaryItem(
                            title = it.description,
                            value = it.amountDue
                        )
                    )
                }

                "TRAFFIC", "VLS" -> {
                    feesList.add(
                        PaymentSummaryItem(
                            title = it.description,
                            value = it.amountDue
                        )
                    )
                }
            }

            // Both sections are rebuilt after every item, even when one of them stays empty
            fees = PaymentSummaryData(
                title = R.string.payment_summary_update_vi_fees,
                paymentSummaryItems = feesList
            )
            // Both sections are assigned inside the loop, so with no payment items (or a null
            // response) fees and fines stay null and the state gets an empty list.
            fines = PaymentSummaryData(
                title = R.string.fines_text,
                paymentSummaryItems = finesList
            )
        }

        // The total shown is read from the response's invoiceSummary, not from the extra's
        // totalAmount field.
        _uiPaymentSummaryState.update {
            it.copy(
                paymentSummaryData = listOfNotNull(fees, fines),
                totalAmount = updateVehicleInformationExtra.invoiceSummaryResponse?.invoiceSummary?.totalAmountDue,
                updateVehicleInformationExtra = updateVehicleInformationExtra
            )
        }
    }

    /**
     * The pay button follows the checkbox, so unchecking the terms disables payment again.
     */
    fun onTermsAndConditionChecked(value: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(
                acceptTermsConditions = value,
                payButtonState = value
            )
        }
    }

    fun showTermsAndConditions(show: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(
                showTermsAndConditions = show
            )
        }
    }

    fun updateLoader(isLoading: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The error entity and the bottom sheet flag are always set together; calling this with false
     * hides the sheet but still overwrites the stored error.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
}
