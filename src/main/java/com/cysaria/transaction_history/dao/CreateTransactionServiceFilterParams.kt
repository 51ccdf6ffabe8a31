/*
 * Builds the transaction service query for one page of the selected tab. With a filter, dates
 * become yyyy-MM-dd strings and each multi-select list becomes one comma-joined string.
 */
package com.cysaria.transaction_history.dao

import com.cysaria.common.utils.getFormattedDate
import com.cysaria.transaction_history.TransactionHistoryTabItem

fun createTransactionServiceFilterParams(
    pageNumber: Int,
    tabItem: TransactionHistoryTabItem,
    filter: SelectedTransactionsFilterModel?,
): TransactionServiceFilterParams {
    return when (filter) {
        // With no filter, only the page number and the tab's service name are set, and a null
        // service name is sent as an empty string.
        null -> TransactionServiceFilterParams(
            pageNumber,
            serviceName = tabItem.serviceName.orEmpty(),
        )
        else -> TransactionServiceFilterParams(
            pageNumber,
            serviceName = tabItem.serviceName.orEmpty(),
            startDate = filter.startingDate?.let { getFormattedDate(it, "yyyy-MM-dd") },
            endDate = filter.endingDate?.let { getFormattedDate(it, "yyyy-MM-dd") },
            transactionStatus = filter.byStatus?.ifEmpty { null }?.joinToString(separator = ",") { status -> status.key },
            paymentType = filter.byPaymentTypes?.ifEmpty { null }?.joinToString(separator = ",") { paymentType -> paymentType.key },
            subServiceId = filter.bySubServiceTransactionName?.ifEmpty { null }?.joinToString(separator = ",") { subService -> subService.code.toString() }
        )
    }
}
