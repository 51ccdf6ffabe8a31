/*
 * Keeps the state for one FAQ group's detail screen. setController stores the navigation
 * controller and puts the passed group into the state. onItemClick then toggles one entry's
 * expanded flag and republishes the group. Until setController runs, the group is FaqDataItem's
 * default.
 */
package com.cysaria.dashboard.more.faq

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.dashboard.data.FaqDataItem
import com.cysaria.dashboard.data.Value
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FaqDetailViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(FaqDetailState())
    val uiState: StateFlow<FaqDetailState> = _uiState
    lateinit var navController: NavController

    fun setController(navController: NavController, detailArgument: FaqDataItem) {
        this.navController = navController
        _uiState.value = uiState.value.build {
            faqDataItem = detailArgument
        }
    }

    fun onItemClick(item: Value) {
        val list = _uiState.value.faqDataItem.value
        // indexOf matches by equals, so an item that is not in the list changes nothing.
        val index = list.indexOf(item)
        if (index != -1) {
            // The flag is flipped on the list's own element, and the copy below reuses that same
            // list, so the new state instance is what signals the change.
            list[index].isExpanded = !list[index].isExpanded
            _uiState.value = uiState.value.build {
                faqDataItem = faqDataItem.copy(value = list)
            }
        }
    }
}
