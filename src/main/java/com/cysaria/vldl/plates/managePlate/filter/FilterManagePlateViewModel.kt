/*
 * Backs an advanced plate-filter screen by keeping every filter choice in one state flow and
 * changing it only through copies of the current value. UI actions arrive through
 * handleAdvancedFilterAction and update flags or text, load plate codes for a chosen category, or
 * finish the screen. Applying or resetting writes a FilterArgument under the key "filterArgument"
 * into the previous back stack entry's saved state and then pops back. setController has to be
 * called first, or finishing the screen does nothing.
 */
package com.cysaria.vldl.plates.managePlate.filter

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.getPlateCategory
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class FilterManagePlateViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {

    /**
     * Stays null until setController runs; while null, apply and reset update nothing on the
     * previous screen and do not navigate.
     */
    private var navController: NavController? = null
    /**
     * Increases on every category change so that only the newest code request may write to the
     * state.
     */
    private var codesRequestId = 0
    private val _uiState = MutableStateFlow(FilterManagePlateStates())
    val uiState: StateFlow<FilterManagePlateStates> = _uiState

    fun setController(controller: NavController) {
        navController = controller
    }

    fun handleAdvancedFilterAction(action: AdvancedFilterActions) {
        when (action) {
            is AdvancedFilterActions.Checked -> when (action.key) {
                AdvancedFilterKeys.OnOwnedStatusChange -> updateUiState { copy(isOwnedStatus = action.value) }
                AdvancedFilterKeys.OnReservedStatusChange -> updateUiState {
                    copy(
                        isReservedStatus = action.value
                    )
                }

                AdvancedFilterKeys.OnAVehicleStatusChange -> updateUiState {
                    copy(
                        isOnAVehicleStatus = action.value
                    )
                }

                AdvancedFilterKeys.OnExpiredStatusChange -> updateUiState {
                    copy(
                        isExpiredStatus = action.value
                    )
                }

                // Sets the four status flags and isAllSelected to the same value in one copy, so
                // select-all and clear-all each take a single state emission.
                AdvancedFilterKeys.OnAllSelected -> updateUiState {
                    copy(
                        isOwnedStatus = action.value,
                        isOnAVehicleStatus = action.value,
                        isReservedStatus = action.value,
                        isExpiredStatus = action.value,
                        isAllSelected = action.value
                    )
                }

                else -> {}
            }

            is AdvancedFilterActions.Click -> when (action.key) {

                AdvancedFilterKeys.OnResetFilters -> {
                    resetFilters()
                }

                AdvancedFilterKeys.OnApplyFilters -> {
                    backWithArgument()
                }

                else -> {}
            }

            is AdvancedFilterActions.ValueChange -> when (action.key) {
                AdvancedFilterKeys.OnPlateOrPartChange -> updateUiState { copy(plateNumber = action.value) }
                AdvancedFilterKeys.OnPlateCodeChange -> updateUiState {
                    copy(
                        selectedPlateCode = action.value
                    )
                }

                // The category is not stored here; getPlatesCodes stores it only after its codes
                // load.
                AdvancedFilterKeys.OnPlateCategoryChange -> {
                    getPlatesCodes(action.value)
                }

                else -> {}
            }
        }
    }


    private fun getPlatesCodes(value: String) {

        val plateCategory = getPlateCategory(value)
        // Example: picking category A and then B gives ids 1 and 2, so when A's codes arrive later
        // codesRequestId is already 2 and they are skipped.
        val requestId = ++codesRequestId
        // A code chosen earlier belongs to the previous category, so it is cleared before the new
        // list loads.
        updateUiState { copy(selectedPlateCode = "") }


        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.getPlatesCodeByCategory(plateCategory).collect { result ->
                    if (requestId != codesRequestId) return@collect
                    when (result) {
                        is NetworkResult.Success -> {
                            // A success with null data leaves the state as it was, including the
                            // old category and code list.
                            result.data?.let { data ->
                                updateUiState {
                                    copy(
                                        plateCategory = value,
                                        listOfCodes = data
                                    )
                                }
                            }
                        }

                        else -> {
                            // Any non-success result shows the error sheet with the parsed result
                            // message, just like a thrown error.
                            handleErrorResponse(result.message)
                        }
                    }
                }
            }
        )
    }

    private fun updateUiState(update: FilterManagePlateStates.() -> FilterManagePlateStates) {
        // Applies the update lambda to the current snapshot and publishes the copy it returns.
        _uiState.value = _uiState.value.update()
    }

    private fun resetFilters() {

        // Only filterType survives a reset; every other field of the returned argument keeps its
        // FilterArgument default.
        val argument = FilterArgument().copy(filterType = uiState.value.filterType)
        // Local state goes back to defaults too, which also resets filterType in this ViewModel.
        _uiState.value = FilterManagePlateStates()

        navController?.let {
            it.previousBackStackEntry?.savedStateHandle?.set(
                "filterArgument", argument
            )
            it.popBackStack()
        }
    }


    private fun backWithArgument() {

        // Read once, so all the checks and the built argument see the same snapshot.
        val state = _uiState.value

        // Nothing selected: hand back an empty filter
        if (state.plateCategory.isEmpty() &&
            state.plateNumber.isEmpty() &&
            !state.isOwnedStatus &&
            !state.isOnAVehicleStatus &&
            !state.isReservedStatus &&
            !state.isExpiredStatus &&
            state.selectedPlateCode.isEmpty()
        ) {
            navController?.let {
                it.previousBackStackEntry?.savedStateHandle?.set(
                    "filterArgument", FilterArgument()
                )
                it.popBackStack()
            }
        } else {

            // Labels are added in a fixed order no matter what order the boxes were checked in:
            // with Expired and Owned checked the list is ["Owned", "Expired"].
            val fStatusList = mutableListOf<String>().apply {

                if (state.isOwnedStatus) add("Owned")
                if (state.isOnAVehicleStatus) add("On A Vehicle")
                if (state.isReservedStatus) add("Reserved")
                if (state.isExpiredStatus) add("Expired")
            }

            // filterType comes from uiState.value, which is the same snapshot as state here
            // because nothing changes in between.
            val argument = FilterArgument(
                plateNumber = state.plateNumber,
                plateCategory = state.plateCategory,
                plateCode = state.selectedPlateCode,
                filterType = uiState.value.filterType,
                plateStatus = fStatusList

            )

            navController?.let {
                it.previousBackStackEntry?.savedStateHandle?.set(
                    "filterArgument",
                    argument
                )
                it.popBackStack()
            }
        }
    }

    /**
     * Called from the coroutine's start and completion callbacks, so the loading flag covers the
     * whole request.
     */
    private fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    private fun handleErrorResponse(networkResponse: String?) {
        // Also sets isLoading to false, so the spinner stops even before onCompletion runs.
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            copy(
                isLoading = false, isShowErrorBottomSheet = true, errorEntity = ErrorEntity(
                    errorMessage = errorMessage
                )
            )
        }
    }


}
