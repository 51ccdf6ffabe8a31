@file:JvmName("TransactionsFilterUiStateKt")

package com.cysaria.transaction_history.otherTabs.filter

import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel

/**
 * This reads the current selection values into a model, so later edits to the state do not change
 * the model's fields.
 */
fun TransactionsFilterUiState.toSelectedTransactionsFilter() = SelectedTransactionsFilterModel(
    isLast2WeeksSelected = isLast2WeeksSelected,
    selectedStartingDate = selectedStartingDate.value,
    selectedEndingDate = selectedEndingDate.value,
    selectedStatuses = selectedStatuses.value,
    selectedPaymentTypes = selectedPaymentTypes.value,
    selectedSubService = selectedSubService.value
)
