/*
 * Converts the filter UI state into a SelectedTransactionsFilterModel by reading each
 * MutableState's current value, so later assignments to those states leave the built model
 * unchanged.
 */
@file:JvmName("TransactionsFilterUiStateKt")

package com.cysaria.transaction_history.otherTabs.filter

import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel

fun TransactionsFilterUiState.toSelectedTransactionsFilter() = SelectedTransactionsFilterModel(
    isLast2WeeksSelected = isLast2WeeksSelected,
    startingDate = selectedStartingDate.value,
    endingDate = selectedEndingDate.value,
    byStatus = selectedStatuses.value,
    byPaymentTypes = selectedPaymentTypes.value,
    bySubServiceTransactionName = selectedSubService.value
)
