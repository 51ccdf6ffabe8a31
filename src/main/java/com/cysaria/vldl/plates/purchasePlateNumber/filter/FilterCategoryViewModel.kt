/*
 * Backs a plate-category filter screen: it loads the plate codes for one category, keeps the
 * user's filter choices in a single immutable state flow, and hands a finished search request back
 * to the previous screen. setController must be called first, because it stores the NavController
 * and category and starts the code fetch. Every UI event goes through handleAdvancedFilterAction,
 * which either rewrites the state or, for apply and reset, builds the request and pops the back
 * stack. All state changes pass through updateUiState, which replaces the whole
 * FilterCategoryState with a copied version.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class FilterCategoryViewModel @Inject constructor(private val plateRepository: PlatesRepository) :
    ViewModel() {
    /**
     * Set only in setController; any apply or reset click before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(
        FilterCategoryState()
    )
    val uiState: StateFlow<FilterCategoryState> = _uiState
    /**
     * Category code from navigation; when empty, the built request keeps the base request's
     * categoryCodes instead of a one-item list.
     */
    private var argument: String = ""
    /**
     * Each call refetches the codes, so calling it again with a new category replaces listOfCodes
     * once the new result arrives.
     */
    fun setController(controller: NavController, filterArgument: String) {
        navController = controller
        argument = filterArgument
        getPlatesCodes(filterArgument)
    }

    private fun getPlatesCodes(category: String) {
        // The three lambdas before the main block turn loading on, turn it off, and route an error
        // message into the same error path used for failed results.
        launchCoroutineScope({
            setLoading(true)
        }, {
            setLoading(false)
        }, {
            handleErrorResponse(it)
        }) {
            plateRepository.getPlatesCodeByCategory(category).collect {
                when (it) {
                    is NetworkResult.Success -> {
                        // A Success with null data leaves the previous listOfCodes and all other
                        // state unchanged.
                        it.data?.let {
                            updateUiState {
                                copy(
                                    listOfCodes = it
                                )
                            }
                        }
                    }

                    else -> {
                        // Any result other than Success is treated as an error, using its message
                        // text.
                        handleErrorResponse(it.message)
                    }
                }
            }
        }
    }

    /**
     * Clears loading and raises the error bottom sheet in one copy, so the UI never shows a
     * spinner together with the error sheet.
     */
    private fun handleErrorResponse(networkResponse: String?) {
        updateUiState {
            copy(
                isLoading = false,
                errorEntity = ErrorEntity(errorMessage = ErrorUtils.parseErrorMessage(networkResponse)),
                isShowErrorBottomSheet = true
            )
        }
    }

    private fun updateUiState(block: FilterCategoryState.() -> FilterCategoryState) {
        // The block gets the current value as its receiver, so consecutive calls build on each
        // other in call order.
        _uiState.value = block(_uiState.value)
    }

    fun handleAdvancedFilterAction(action: AdvancedFilterActions) {
        when (action) {
            is AdvancedFilterActions.Checked -> {
                when (action.key) {
                    AdvancedFilterKeys.OnBasedOnMobileChange -> {
                        updateUiState { copy(isBasedOnMobileNumber = action.value) }
                        // Each checkbox updates both its boolean flag and the matching key in
                        // advancedFilter, keeping the two in step.
                        updateAdvancedFilter("MOBILENO", action.value)
                    }

                    AdvancedFilterKeys.OnPalindromesChange -> {
                        updateUiState { copy(isPalindrome = action.value) }
                        updateAdvancedFilter("PALINDROME", action.value)
                    }

                    AdvancedFilterKeys.OnBasedOnBirthdateChange -> {
                        updateUiState { copy(isBasedOnBirthDate = action.value) }
                        updateAdvancedFilter("BIRTHDATE", action.value)
                    }

                    AdvancedFilterKeys.OnBasedOnReservedChange -> {
                        updateUiState { copy(isBasedOnReservedAndOwned = action.value) }
                        updateAdvancedFilter("FAMILIAR_PLATE_NUMBER", action.value)
                    }

                    else -> {}
                }
            }

            is AdvancedFilterActions.ValueChange -> {
                when (action.key) {
                    AdvancedFilterKeys.OnPlateOrPartChange -> {
                        updateUiState { copy(plateNumber = action.value) }
                    }

                    AdvancedFilterKeys.OnPlateCodeChange -> {
                        updateUiState { copy(selectedPlateCode = action.value) }
                    }

                    AdvancedFilterKeys.OnMinPlateAmountChange -> {
                        updateUiState { copy(minPlateAmount = action.value) }
                    }

                    AdvancedFilterKeys.OnMaxPlateAmountChange -> {
                        updateUiState { copy(maxPlateAmount = action.value) }
                    }

                    else -> {}
                }
            }

            is AdvancedFilterActions.DigitSelectionChange -> {
                onDigitSelectionChanged(action.selectedDigits)
            }
            is AdvancedFilterActions.MatchTypeChange -> {
                // A null code or name is stored as an empty string, which the apply step later
                // turns into "EXACT_MATCH".
                updateUiState {  copy(
                    selectedMatchTypeCode = action.matchType.code?:"",
                    selectedMatchTypeName = action.matchType.name?:""
                ) }
            }

            is AdvancedFilterActions.Click -> {
                when (action.key) {
                    AdvancedFilterKeys.OnApplyFilters -> navigateBackWithArgument()
                    AdvancedFilterKeys.OnResetFilters -> resetFilters()
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Adding skips a key already present and removing an absent key changes nothing, so repeated
     * toggles never duplicate. For example, ["PALINDROME"] checked with "MOBILENO" gives
     * ["PALINDROME","MOBILENO"], and checking it again leaves that list as it is.
     */
    private fun updateAdvancedFilter(key: String, isChecked: Boolean) {
        updateUiState {
            copy(
                advancedFilter = if (isChecked) {
                    advancedFilter.toMutableList().apply { if (!contains(key)) add(key) }
                } else {
                    advancedFilter.toMutableList().apply { remove(key) }
                }
            )
        }
    }

    private fun navigateBackWithArgument() {
        // Each empty field falls back to the base request's value. For example, minPlateAmount
        // "500" gives fromPrice 500, while "" keeps the base fromPrice. A selected plate code
        // becomes a one-item list, and an empty match type code becomes "EXACT_MATCH".
        val searchRequest = SearchPlateConstants.baseSearchRequest.copy(
            categoryCodes = if (argument.isNotEmpty()) listOf(argument) else SearchPlateConstants.baseSearchRequest.categoryCodes,
            plateNo = uiState.value.plateNumber.ifEmpty { SearchPlateConstants.baseSearchRequest.plateNo },
            plateCodes = uiState.value.selectedPlateCode.takeIf { it.isNotEmpty() }?.let { listOf(it)  }?:  SearchPlateConstants.baseSearchRequest.plateCodes,
            digits = uiState.value.selectedDigits.ifEmpty { SearchPlateConstants.baseSearchRequest.digits },
            fromPrice = uiState.value.minPlateAmount.takeIf { it.isNotEmpty() }?.toInt()
                ?: SearchPlateConstants.baseSearchRequest.fromPrice,
            toPrice = uiState.value.maxPlateAmount.takeIf { it.isNotEmpty() }?.toInt()
                ?: SearchPlateConstants.baseSearchRequest.toPrice,
            matchType = uiState.value.selectedMatchTypeCode?.ifEmpty { "EXACT_MATCH" },
            advancedFilters = uiState.value.advancedFilter.ifEmpty { SearchPlateConstants.baseSearchRequest.advancedFilters }
        )
        // The request goes to the previous entry's SavedStateHandle under "advancedFilter"; with
        // no previous entry nothing is stored, but the pop below still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "advancedFilter",
            searchRequest
        )
        navController.popBackStack()
    }

    private fun onDigitSelectionChanged(selectedDigits: List<Int>) {
        updateUiState {
            copy(
                selectedDigits = selectedDigits
            )
        }
    }

    private fun resetFilters() {
        // Reset sends back the base request, changing only its category, so the previous screen
        // drops every other filter.
        val searchRequest = SearchPlateConstants.baseSearchRequest.copy(
            categoryCodes = if (argument.isNotEmpty()) listOf(argument) else  SearchPlateConstants.baseSearchRequest.categoryCodes
        )
        // Clears the local choices, including listOfCodes, before leaving the screen.
        _uiState.value = FilterCategoryState()
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "advancedFilter",
            searchRequest
        )
        navController.popBackStack()
    }


    /**
     * Changes only isLoading; any error sheet state stays as it is.
     */
    private fun setLoading(show: Boolean) {
        updateUiState {
            copy(
                isLoading = show
            )
        }
    }
}
