/*
 * Holds the transaction filter screen's choices: a date range, chosen statuses, payment types and
 * sub-services, plus the option lists they come from. Selections sit in MutableState holders, so
 * Compose can observe edits without a new data class instance. The status and payment-type options
 * default to every enum entry, and the sub-service options start as null.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.getFormattedDate
import com.cysaria.common.utils.isNullOrZero
import com.cysaria.transaction_history.dao.PaymentTypeFilterEnum
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse

/**
 * isLast2WeeksSelected is a plain value, unlike the MutableState fields, so changing it needs a
 * new copy.
 */
data class TransactionsFilterUiState(
    val isLast2WeeksSelected: Boolean? = false,
    val selectedStartingDate: MutableState<Long?> = mutableStateOf(null),
    val selectedEndingDate: MutableState<Long?> = mutableStateOf(null),
    val transactionStatusFilterList: List<TransactionStatusFilterEnum> = TransactionStatusFilterEnum.entries.toList(),
    val selectedStatuses: MutableState<List<TransactionStatusFilterEnum>> = mutableStateOf(listOf()),
    val paymentTypeFilterList: List<PaymentTypeFilterEnum> = PaymentTypeFilterEnum.entries.toList(),
    val selectedPaymentTypes: MutableState<List<PaymentTypeFilterEnum>> = mutableStateOf(listOf()),
    val mainTransactionSubServiceItemList: MutableState<List<TransactionSubServiceResponse>?> = mutableStateOf(
        null
    ),
    val selectedSubService: MutableState<List<TransactionSubServiceResponse>> = mutableStateOf(listOf()),

    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * copy is shallow, so the result shares this instance's MutableState holders, and an edit made
     * through either one is seen by both.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
        return this.copy(commonUiState = commonUiState)
    }

    /**
     * A null start date, or one that isNullOrZero accepts, yields null without calling the
     * formatter.
     */
    fun getSelectedStartDateString(): String? {
        return selectedStartingDate.value
            ?.takeIf { !it.isNullOrZero() }
            ?.let { getFormattedDate(it) }
    }

    fun getSelectedEndDateString(): String? {
        return selectedEndingDate.value
            ?.takeIf { !it.isNullOrZero() }
            ?.let { getFormattedDate(it) }
    }
}
