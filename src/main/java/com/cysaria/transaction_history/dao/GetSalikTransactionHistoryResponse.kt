/*
 * Carries a list of Salik receipts together with a total count.
 */
package com.cysaria.transaction_history.dao

data class GetSalikTransactionHistoryResponse(
    val receipts: List<SalikHistoryReceipt>,
    val totalCount: Int,
)
