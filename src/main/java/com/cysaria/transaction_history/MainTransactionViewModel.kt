/*
 * Loads Salik transaction history for the transaction history screen and exposes it, together with
 * loading, tab and error-sheet flags, through one immutable state flow. The profile from the data
 * store decides whether any Salik request is sent. Setting the controller with a Salik filter, or
 * switching to tab 1, resets the page and list, then fetches with dates converted to the API's
 * slash format. Each fetch appends its receipts to the list, and failed responses are parsed into
 * an error message for the sheet. setController must run before either navigation method, because
 * both use the late-initialised controller.
 */
package com.cysaria.transaction_history

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.states.ListState
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.getCalculatedMonths
import com.cysaria.common.utils.getCurrentDateFormattedYMD
import com.cysaria.common.viewmodel.BaseViewModel
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.ui.TransactionHistoryDirection
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class MainTransactionViewModel @Inject constructor(private val rtaDataStore: RtaDataStore, private val repository: TransactionHistoryRepository) : BaseViewModel(rtaDataStore) {

    /**
     * Date patterns: the filter screen's input, the Salik API's format, and the format returned by
     * the current-date helpers.
     */
    companion object {
        const val filterDateFormat = "dd/MM/yyyy"
        const val salikDateFormat = "yyyy/MM/dd"
        const val currentDateFormat = "yyyy-MM-dd"
    }

    /**
     * Assigned only in setController; onClickSalikFilter or navigateToLinkSalik called earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController : NavController
    internal val _uiState: MutableStateFlow<MainTransactionState> = MutableStateFlow(MainTransactionState())
    val uiState: StateFlow<MainTransactionState> = _uiState
    /**
     * One-based page index sent with a fixed page size of "20"; set back to 1 whenever a new
     * filter or tab selection restarts the list.
     */
    var salikApiCurrentPage: Int = 1
    var salikTransactionCanPaginate by mutableStateOf(false)
    /**
     * PAGINATING while a request runs, then IDLE again, including after a caught exception.
     */
    var listState by mutableStateOf(ListState.IDLE)

    var salikStartDate: String = ""
    var salikEndDate: String = ""

    init {
        getUserProfile()
    }


    /**
     * Keeps collecting for the ViewModel's lifetime, so later profile changes update
     * isLinkedToSalik; a null profile counts as not linked.
     */
    private fun getUserProfile(){
        rtaDataStore.getUserProfile().let { flow ->
            viewModelScope.launch {
                flow.collect { profile ->
                    _uiState.value = uiState.value.build { isLinkedToSalik = profile != null && profile.isLinkedToSalik() }
                }
            }
        }
    }

    fun setController(controller: NavController, backStackEntry: FiltersBackStackEntry?) {
        navController = controller
        _uiState.value = uiState.value.build {
            this.backStackEntry = backStackEntry
            salikHistoryTransactionList = emptyList()
        }
        // Only a Salik filter with non-null filter data triggers a fetch; other filter types only
        // store the entry and clear the list.
        backStackEntry?.let {
            when (backStackEntry.filterType) {
                FilterTypes.Salik -> {
                    if (backStackEntry.salikFilterData != null) {
                        salikStartDate = ""
                        salikEndDate = ""
                        // Empty or missing dates stay as empty strings; present ones are rewritten
                        // from dd/MM/yyyy to yyyy/MM/dd.
                        if (backStackEntry.salikFilterData?.dateFrom != null && backStackEntry.salikFilterData?.dateFrom != ""){
                            salikStartDate = formatDate(backStackEntry.salikFilterData?.dateFrom.toString(), filterDateFormat, salikDateFormat)
                        }
                        if (backStackEntry.salikFilterData?.dateTo != null && backStackEntry.salikFilterData?.dateTo != ""){
                            salikEndDate = formatDate(backStackEntry.salikFilterData?.dateTo.toString(), filterDateFormat, salikDateFormat)
                        }
                        salikApiCurrentPage = 1
                        // Selected transaction types are sent as one comma-joined string, e.g.
                        // ["A","B"] becomes "A,B", or "" when none are set.
                        getSalikTransactionHistory(salikStartDate.trim(), salikEndDate.trim(), type = backStackEntry.salikFilterData?.transactionTypeList?.joinToString(",") ?: "")
                    }
                }
                else -> {

                }
            }
        }
    }


    fun switchTab(currentPage: Int){
        // Reselecting the current tab returns early, so it neither clears nor refetches.
        if(uiState.value.currentTab != currentPage) {
            _uiState.value =uiState.value.build { currentTab = currentPage }
        }else return

        if(uiState.value.currentTab == 1) {
            _uiState.value = uiState.value.build { salikHistoryTransactionList = emptyList() }
            salikApiCurrentPage = 1
            val currentDate = formatDate(getCurrentDateFormattedYMD(), currentDateFormat, salikDateFormat)
            val endDate = formatDate(getCalculatedMonths(1), currentDateFormat, salikDateFormat)
            salikStartDate = currentDate
            salikEndDate = endDate
            // The date from getCalculatedMonths(1) goes as the request's start and today's date as
            // its end.
            getSalikTransactionHistory(endDate.trim(), currentDate.trim())
        }
    }

    fun getSalikTransactionHistory(startDate: String, endDate: String, type: String = ""){
        _uiState.value = uiState.value.build { loading = true }
        // When the profile is not linked to Salik no request is made; only the loading flag is
        // cleared.
        if (uiState.value.isLinkedToSalik) {
            viewModelScope.launch {
                listState = ListState.PAGINATING
                try {
                    val result = repository.getSalikTransactionHistory(
                        salikApiCurrentPage.toString(), "20", startDate, endDate, type = type
                    ).first()
                    _uiState.value = uiState.value.build { loading = false }
                    if (result is NetworkResult.Success) {
                        result.data?.let { data ->
                            _uiState.value = uiState.value.build {
                                val showList = salikHistoryTransactionList.plus(data.receipts)
                                salikHistoryTransactionList = showList ?: emptyList()
                                // Paging stays open while the accumulated count differs from the
                                // server total, e.g. 20 of 45 gives true and 45 of 45 gives false.
                                salikTransactionCanPaginate = showList.size != data.totalCount
                            }
                        }
                    } else {
                        // Non-success results go to the error sheet via their raw message text.
                        parseErrorMessage(networkResponse = result.message)
                    }
                } catch (e: Exception) {
                    _uiState.value = uiState.value.build { loading = false }
                }
                listState = ListState.IDLE
            }
        } else _uiState.value = uiState.value.build { loading = false }
    }


    fun resetRemoteErrorState(){
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = false
            remoteErrorMessage = ""
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        // A null message leaves the state unchanged. JSON without errorDescription falls back to a
        // generic message. Text that is not JSON shows the sheet but keeps the previous message.
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        remoteErrorMessage = jsonObj.getString("errorDescription") ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                    isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build { isRemoteErrorSheetVisible = true }
            }
        }
    }

    fun onClickSalikFilter() {
        // The Salik filter type is stored on the current entry's saved state before navigating, so
        // the filter screen can read it from the entry it was opened from.
        navController.currentBackStackEntry?.savedStateHandle?.set("detailArgument", FiltersBackStackEntry(filterType = FilterTypes.Salik))
        navController.navigate(TransactionHistoryDirection.navigateTransactionHistoryFilterScreen(TransactionHistoryFilterArguments()).destination)
    }

    fun navigateToLinkSalik(){
        navController.navigate(ServicesDirection.linkSalikAccount.destination)
    }
}
