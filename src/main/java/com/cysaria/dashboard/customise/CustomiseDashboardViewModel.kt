/*
 * Holds the state of the dashboard customisation screen: which services show on the dashboard,
 * their order, whether the first-time screen shows and whether the error sheet shows. On creation
 * it collects two store flows into the UI state. When the stored category list is null, it falls
 * back to a built-in list of six services. Toggles and swaps change only the in-memory state until
 * saveChanges writes the list back to the store.
 */
package com.cysaria.dashboard.customise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.DashboardCustomiseCategories
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CommonEvent.ComponentChangedEvent
import com.cysaria.common.events.CommonEvent.ComponentClickedEvent
import com.cysaria.common.events.CommonEvent.ComponentFocusedEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CustomiseDashboardViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(CustomiseDashboardState())
    val uiState: StateFlow<CustomiseDashboardState> = _uiState
    var tempList: List<CategoryItem> = listOf()

    init {
        // Both flows are collected in viewModelScope, so collection stops when the ViewModel is
        // cleared.
        rtaDataStore.getCustomDashboardVisibilityStatus().onEach {
            _uiState.value = _uiState.value.build {
                firstTimeScreenVisibility = it
            }
        }.launchIn(viewModelScope)

        fetchLocalCustomItems()
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Events of any other type are ignored.
        when (event) {
            is ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            else -> {}
        }
    }

    private fun handleClickActionEvent(key: String) {
    }

    private fun handleChangedEvent(key: String, value: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * This is the default when nothing is stored: six services, all marked favourite, in this
     * order.
     */
    private fun getAvailableServices() = listOf(
        CategoryItem(
            DashboardCustomiseCategories.Parking.name,
            true
        ),
        CategoryItem(
            DashboardCustomiseCategories.DriversAndLicensing.name,
            true
        ),
        CategoryItem(
            DashboardCustomiseCategories.Vehicles.name,
            true
        ),
        CategoryItem(
            DashboardCustomiseCategories.Salik.name,
            true
        ),
        CategoryItem(
            DashboardCustomiseCategories.Fines.name,
            true
        ),
        CategoryItem(
            DashboardCustomiseCategories.Nol.name,
            true
        )
    )

    fun updateCustomiseItem(item: CategoryItem) {

        // Every item whose type matches is flipped, not only the first. If categoryList is null,
        // the state list stays null.
        val filteredList = _uiState.value.categoryList?.map { current ->
            if (current.type == item.type) {
                current.copy(isFavourite = !current.isFavourite)
            } else {
                current
            }
        }
        _uiState.value = _uiState.value.build { categoryList = filteredList }
    }

    fun saveChanges(navController: NavController) {
        // A null categoryList counts as zero favourites, so it always leads to the error sheet.
        val validCustomItems =
            _uiState.value.categoryList?.filter { it.isFavourite }?.size ?: listOf<CategoryItem>().size
        // At least four services have to stay selected before saving
        if (validCustomItems >= 4) {
            // The write runs in a coroutine, so popBackStack below does not wait for it to finish.
            viewModelScope.launch {
                rtaDataStore.setCustomDashboardCategories(_uiState.value.categoryList.orEmpty())
            }
            navController.popBackStack()
        } else {
            _uiState.value = _uiState.value.build { isRemoteErrorSheetVisible = true }
        }
    }

    private fun fetchLocalCustomItems() {
        // Each emission from the store replaces the category list in the state, including edits
        // made on screen that were not saved.
        rtaDataStore.getCustomDashboardCategories().onEach {

            val list = it ?: getAvailableServices()
            _uiState.value = _uiState.value.build {
                this.categoryList = list
                tempList = list
            }

        }.launchIn(viewModelScope)
    }

    fun swapSections(from: Int, to: Int) {
        // An index outside the list throws IndexOutOfBoundsException. A null list leaves the state
        // list null.
        val swipedOverItem = _uiState.value.categoryList?.get(from)
        val swipedUnderItem = _uiState.value.categoryList?.get(to)

        val tempList = _uiState.value.categoryList?.toMutableList()

        // Swapping indices 0 and 2 of [Parking, DriversAndLicensing, Vehicles] gives [Vehicles,
        // DriversAndLicensing, Parking].
        if (swipedUnderItem != null && swipedOverItem != null) {

            tempList?.set(from, swipedUnderItem)
            tempList?.set(to, swipedOverItem)
        }

        _uiState.value = _uiState.value.build {
            categoryList = tempList
        }
    }

    fun setFirstTimeScreenVisibility() {
        viewModelScope.launch {
            rtaDataStore.setCustomDashboardFirstTimeScreenVisibility(false)
            _uiState.value = _uiState.value.build { firstTimeScreenVisibility = null }
        }
    }

    fun resetRemoteErrorState() {
        // Null hides the sheet until saveChanges sets it to true again.
        _uiState.value = _uiState.value.build { isRemoteErrorSheetVisible = null }
    }

    fun resetServices(navController: NavController) {
        _uiState.value = _uiState.value.build {
            categoryList = tempList
        }
    }


}
