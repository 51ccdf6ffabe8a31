/*
 * Immutable snapshot of the payment summary screen: fetched invoice, terms checkbox, loading flag,
 * and error with its bottom-sheet visibility.
 */
package com.cysaria.vldl.report.payment.summary

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.ErrorEntity

data class VehicleReportPaymentSummaryUiState(
    val data: InvoiceSummaryResponse? = null,
    val acceptTermsConditions: Boolean = false,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null
)
