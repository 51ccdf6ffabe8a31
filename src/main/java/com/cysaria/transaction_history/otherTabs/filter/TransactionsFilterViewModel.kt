/*
 * Holds the filter screen's choices for transaction history: a date range (preset two weeks,
 * preset month or custom), the selected statuses, payment types and sub-services, and the
 * sub-service list for the current tab. All of it lives in one MutableStateFlow of
 * TransactionsFilterUiState. That flow is also exposed as mutableUiState, so the
 * CommonUiStateHandler helpers change the same state. Most setters put new mutableStateOf holders
 * in through copy, while updateSelectedFilter and resetSelectedData write into the holders of the
 * current value in place. initData takes the tab whose sub-services are loaded.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getDaysAgoInMillis
import com.cysaria.common.utils.getLastMonthDateFromCurrentDayInMillis
import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.dao.PaymentTypeFilterEnum
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionsFilterViewModel @Inject constructor(
    private val repository: dagger.Lazy<TransactionHistoryRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(TransactionsFilterUiState())
    val uiState: StateFlow<TransactionsFilterUiState> = _uiState.asStateFlow()
    /**
     * Returns the same flow as uiState, so loading and error changes from CommonUiStateHandler
     * show up in uiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * A null filter falls back to resetSelectedData. Otherwise the flag goes through update, and
     * the dates and lists are written into the existing holders; null lists become empty.
     */
    fun updateSelectedFilter(selectedFilter: SelectedTransactionsFilterModel?) {
        selectedFilter?.let {
            _uiState.update { uiState ->
                uiState.copy(
                    isLast2WeeksSelected = it.isLast2WeeksSelected
                )
            }
            uiState.value.selectedStartingDate.value = it.startingDate
            uiState.value.selectedEndingDate.value = it.endingDate
            uiState.value.selectedStatuses.value = it.byStatus.orEmpty()
            uiState.value.selectedPaymentTypes.value = it.byPaymentTypes.orEmpty()
            uiState.value.selectedSubService.value = it.bySubServiceTransactionName.orEmpty()
        } ?: resetSelectedData()
    }

    /**
     * This applies the one-month preset through onChangedDate(false), so the dates are set to a
     * month ago up to now rather than cleared.
     */
    fun resetSelectedData() {
        onChangedDate(false)
        uiState.value.selectedStatuses.value = emptyList()
        uiState.value.selectedPaymentTypes.value = emptyList()
        uiState.value.selectedSubService.value = emptyList()
    }

    fun initData(tabItem: TransactionHistoryTabItem) {
        getTransactionHistoriesSubServicesList(tabItem)
    }

    /**
     * The current list becomes a set, so adding an option twice keeps one copy. For example, [A]
     * plus A stays [A], and [A] minus B stays [A]. A null list starts from an empty mutable list
     * instead.
     */
    fun updateSelectedStatus(option: TransactionStatusFilterEnum, newValue: Boolean) {
        _uiState.update { uiState ->
            val newSelectedList = uiState.selectedStatuses.value?.toMutableSet()
                ?: mutableListOf<TransactionStatusFilterEnum>()
            when (newValue) {
                true -> {
                    newSelectedList.add(option)
                }

                false -> {
                    newSelectedList.remove(option)
                }
            }
            // Puts in a new holder instead of changing the old one, so the state object changes on
            // each call.
            uiState.copy(
                selectedStatuses = mutableStateOf(newSelectedList.toList())
            )
        }
    }

    /**
     * Works like updateSelectedStatus, with the same duplicate and null handling for payment
     * types.
     */
    fun updateSelectedPaymentType(option: PaymentTypeFilterEnum, newValue: Boolean) {
        _uiState.update { uiState ->
            val newSelectedList = uiState.selectedPaymentTypes.value?.toMutableSet()
                ?: mutableListOf<PaymentTypeFilterEnum>()
            when (newValue) {
                true -> {
                    newSelectedList.add(option)
                }

                false -> {
                    newSelectedList.remove(option)
                }
            }
            uiState.copy(
                selectedPaymentTypes = mutableStateOf(newSelectedList.toList())
            )
        }
    }

    /**
     * Replaces the whole sub-service selection with the given list; nothing is merged with the old
     * selection.
     */
    fun updateSubServiceSelectionList(
        selectedSubService: List<TransactionSubServiceResponse>
    ) {
        _uiState.update { uiState ->
            uiState.copy(
                selectedSubService = mutableStateOf(selectedSubService)
            )
        }
    }

    /**
     * true sets the start to 14 days ago, and false sets it to one month ago. Both set the end to
     * the current time. null clears only the flag and leaves the dates as they were.
     */
    fun onChangedDate(value: Boolean?) {
        if (value != null) {
            _uiState.update { uiState ->
                uiState.copy(
                    isLast2WeeksSelected = value,
                    selectedStartingDate = mutableStateOf(
                        if (value) getDaysAgoInMillis(14)
                        else getLastMonthDateFromCurrentDayInMillis(1)
                    ),
                    selectedEndingDate = mutableStateOf(System.currentTimeMillis())
                )
            }
        } else {
            _uiState.update {
                it.copy(isLast2WeeksSelected = null)
            }
        }
    }

    /**
     * The two dates are stored as given, nulls included; isLast2WeeksSelected keeps its old value.
     */
    fun onSelectedCustomDate(startingDate: Long?, endingDate: Long?) {
        _uiState.update {
            it.copy(
                selectedStartingDate = mutableStateOf(startingDate),
                selectedEndingDate = mutableStateOf(endingDate)
            )
        }
    }

    /**
     * Clears both dates and leaves isLast2WeeksSelected as it was.
     */
    fun onDismissDatePicker() {
        _uiState.update {
            it.copy(
                selectedStartingDate = mutableStateOf(null),
                selectedEndingDate = mutableStateOf(null)
            )
        }
    }

    private fun getTransactionHistoriesSubServicesList(selectedTab: TransactionHistoryTabItem) {
        // Fetch only when nothing is loaded yet and no request is in flight
        if (uiState.value.mainTransactionSubServiceItemList.value.isNullOrEmpty()) {
            if (!uiState.value.commonUiState.isLoading) {
                resetErrorAndShowLoading()
                viewModelScope.launch {
                    // The repository is created through dagger.Lazy only here, on the first fetch.
                    val result = repository.get().getTransactionHistoriesSubServicesList()

                    // Loading is turned off before the branch, so success and failure both end it.
                    updateLoadingState(isLoading = false)
                    when (result) {
                        is NetworkResult.Success -> {
                            // Takes the map entry keyed by the tab's serviceName. If the key is
                            // absent, the list becomes null, so a later call will fetch again.
                            _uiState.update { uiState ->
                                uiState.copy(
                                    mainTransactionSubServiceItemList = mutableStateOf(
                                        result.dataModel[selectedTab.serviceName]
                                    )
                                )
                            }
                        }

                        else -> {
                            // The retry lambda calls this method again with the same tab. It
                            // fetches again only if the list is still empty and no load is
                            // running.
                            updateErrorState(
                                errorEntity = result.asErrorEntity(),
                                isShowErrorBottomSheet = true
                            ) { getTransactionHistoriesSubServicesList(selectedTab) }
                        }
                    }
                }
            }
        }

    }
}
