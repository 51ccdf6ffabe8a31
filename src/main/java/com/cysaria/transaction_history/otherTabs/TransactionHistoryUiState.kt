/*
 * Holds the paged transaction history screen state: the fetched page, sub-service list, active
 * filter and common state. copyData replaces only the common state, and page position is derived
 * lazily from the response.
 */
package com.cysaria.transaction_history.otherTabs

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse
import com.cysaria.transaction_history.dao.TransactionsHistoriesResponse

data class TransactionHistoryUiState(
    val transactionHistoryResponse: TransactionsHistoriesResponse? = null,
    val transactionSubServiceList: List<TransactionSubServiceResponse>? = null,
    val transactionFilter: SelectedTransactionsFilterModel? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    val currentPageNumber by lazy { transactionHistoryResponse?.pageNumber ?: 0 }
    /**
     * Pages count from zero, so pageNumber 2 with totalPages 3 gives 3 < 3, which is false; a null
     * response also gives false.
     */
    val hasNextPage by lazy {
        currentPageNumber + 1 < (transactionHistoryResponse?.totalPages
            ?: 0)
    }

    override fun copyData(commonUiState: CommonUiState): TransactionHistoryUiState {
        return copy(commonUiState = commonUiState)
    }
}
