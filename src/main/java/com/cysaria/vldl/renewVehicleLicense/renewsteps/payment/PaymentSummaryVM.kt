/*
 * Runs the payment summary step of vehicle licence renewal. `init` either asks the payment
 * repository for a new invoice or, when the extra already carries an invoice summary, builds the
 * summary at once. A successful invoice result is copied into the extra and passed to
 * `setSummaryDetails`, which groups payment items into sections and publishes them with the total.
 * Terms, loading and error changes all go into that same state flow through `copy`, so each update
 * keeps the other fields.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.common.utils.vldl.PaymentSummaryItem
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentMethodScreenRoute
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.utils.InvoiceSystemCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentSummaryVM @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val courierRepository: CourierRepository
) : ViewModel() {
    /**
     * Only this class writes the state. Screens read it through the read-only view below.
     */
    private val _uiPaymentSummaryState: MutableStateFlow<PaymentSummaryState> =
        MutableStateFlow(PaymentSummaryState())
    val uiPaymentSummaryState: StateFlow<PaymentSummaryState> get() = _uiPaymentSummaryState

    fun init(
        renewVehicleExtra: RenewVehicleExtra
    ) {
        // A null invoice summary means no invoice exists yet, so one is created first. Otherwise
        // the existing response is reused and no network call is made.
        if (renewVehicleExtra.invoiceSummaryResponse == null) {
            createInvoice(renewVehicleExtra)
        } else {
            setSummaryDetails(renewVehicleExtra)
        }
    }

    private fun createInvoice(renewVehicleExtra: RenewVehicleExtra) {
        // The loader is raised before the request starts, so it shows while the request is in
        // flight.
        updateLoader(isLoading = true)
        viewModelScope.launch {
            // The licensing auth type and payload come from the `IdentityVerificationManager`
            // singleton. The payload is serialised with only its non-null values.
            paymentRepository.createInvoiceRenewVL(
                renewVehicleExtra.currentApplication?.basketRefNo ?: "",
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect {
                // Every emission clears the loader, whether it succeeded or failed.
                updateLoader(isLoading = false)
                if (it is NetworkResult.Success) {
                    // Copying the payment reference, invoice number and total into the extra lets
                    // later steps read them from it. Null response data leaves those fields null.
                    setSummaryDetails(
                        renewVehicleExtra = renewVehicleExtra.copy(
                            rtaPaymentReference = it.data?.paymentDetails?.rtaPaymentReference,
                            invoiceSummaryResponse = it.data,
                            invoiceNumber = it.data?.invoiceSummary?.invoiceNumber,
                            totalAmount = it.data?.invoiceSummary?.totalAmountDue
                        )
                    )
                } else {
                    // Any result that is not `Success` is turned into an error entity and shown in
                    // the error bottom sheet.
                    updateErrorState(
                        it.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    fun navigateToPaymentMethodScreen(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        Log.e("navigateToPaymentMethodScreen", renewVehicleExtra.toString())
        RenewVehiclePaymentMethodScreenRoute.navigateTo(
            navController,
            renewVehicleExtra
        )
    }

    /**
     * This is internal and visible for testing, so tests can build a summary straight from an
     * extra without a network call.
     */
    @VisibleForTesting
    internal fun setSummaryDetails(
        renewVehicleExtra: RenewVehicleExtra
    ) {
        val flinesSummaryDataItem: MutableList<PaymentSummaryItem> =
            mutableListOf<PaymentSummaryItem>()
        val vlSummaryDataItem: MutableList<PaymentSummaryItem> =
            mutableListOf<PaymentSummaryItem>()

        var finesSummaryData: PaymentSummaryData? = null
        var vlsSummaryData: PaymentSummaryData? = null


        // Items are routed by `sourceSystemCode`. A code that matches neither branch is left out
        // of every section.
        renewVehicleExtra.invoiceSummaryResponse?.paymentItemDetails?.forEach {
            when {
                it.sourceSystemCode == InvoiceSystemCode.FINES.name -> {
                    flinesSummaryDataItem.add(
                        PaymentSummaryItem(
                            title = it.description,
                            value = it.amountDue
                        )
                    )
                }

                // Both "TRAFFIC" and VLS items count as vehicle licence fees.
                it.sourceSystemCode == "TRAFFIC" || it.sourceSystemCode == InvoiceSystemCode.VLS.name -> {
                    vlSummaryDataItem.add(
                        PaymentSummaryItem(
                            title = it.description,
                            value = it.amountDue
                        )
                    )
                }
            }

            // Both sections are rebuilt on every item, so after one item both are non-null even if
            // a list is empty. For example, a single FINES item gives a vehicle section with 0
            // entries and a fines section with 1. With no items, both stay null and the list below
            // is empty.
            vlsSummaryData =
                PaymentSummaryData(
                    title = R.string.payment_summary_vl_renew_fees,
                    paymentSummaryItems = vlSummaryDataItem
                )
            finesSummaryData =
                PaymentSummaryData(
                    title = R.string.fines_text,
                    paymentSummaryItems = flinesSummaryDataItem
                )
        }
        // The vehicle section is listed before fines. The total comes from the invoice summary,
        // not from adding up the items.
        _uiPaymentSummaryState.update {
            it.copy(
                paymentSummaryData = listOfNotNull(
                    vlsSummaryData,
                    finesSummaryData
                ),
                totalAmount = renewVehicleExtra.invoiceSummaryResponse?.invoiceSummary?.totalAmountDue,
                renewVehicleExtra = renewVehicleExtra

            )
        }
    }

    /**
     * The pay button is enabled exactly when the terms are accepted.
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
            it.copy(showTermsAndConditions = show)
        }
    }


    /**
     * Only the loading flag changes; everything else in the state is kept.
     */
    internal fun updateLoader(isLoading: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * The error entity and the bottom-sheet flag are set together, so a null entity with the flag
     * set shows the sheet without error details.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiPaymentSummaryState.update {
            it.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity)
        }
    }
}
