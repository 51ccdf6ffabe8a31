/*
 * Holds the transaction-history screen state: loading flag, error sheet and message, Salik receipt
 * list, filter back-stack entry, link flag and selected tab. Updates usually go through build,
 * which seeds a Builder with every current value, lets the caller overwrite some and returns a new
 * instance. Some fields are var, though, so they can also be changed in place on an existing
 * instance.
 */
package com.cysaria.transaction_history

import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.transaction_history.dao.SalikHistoryReceipt

class MainTransactionState(
    var loading: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean = false,
    val salikHistoryTransactionList: List<SalikHistoryReceipt> = listOf(),
    val backStackEntry: FiltersBackStackEntry? = null,
    var remoteErrorMessage: String = "",
    var isLinkedToSalik: Boolean = false,
    var currentTab: Int = 0,
) {
    class Builder(state: MainTransactionState) {
        var loading: Boolean = state.loading
        var isRemoteErrorSheetVisible: Boolean = state.isRemoteErrorSheetVisible
        var salikHistoryTransactionList: List<SalikHistoryReceipt> =
            state.salikHistoryTransactionList
        var backStackEntry: FiltersBackStackEntry? = state.backStackEntry
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isLinkedToSalik: Boolean = state.isLinkedToSalik
        var currentTab: Int = state.currentTab

        fun build() = MainTransactionState(
            loading = loading,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            salikHistoryTransactionList = salikHistoryTransactionList,
            backStackEntry = backStackEntry,
            remoteErrorMessage = remoteErrorMessage,
            isLinkedToSalik = isLinkedToSalik,
            currentTab = currentTab,
        )
    }

    /**
     * Fields the block does not set keep their old values, and the list and back-stack entry are
     * shared by reference rather than copied, e.g. build { loading = true } changes only loading.
     */
    fun build(block: Builder.() -> Unit): MainTransactionState {
        return Builder(this).apply(block).build()
    }

    companion object {
        /**
         * Same as the no-argument constructor: not loading, no error, empty list, no back-stack
         * entry, tab 0.
         */
        fun initialise(): MainTransactionState {
            return MainTransactionState()
        }
    }
}
