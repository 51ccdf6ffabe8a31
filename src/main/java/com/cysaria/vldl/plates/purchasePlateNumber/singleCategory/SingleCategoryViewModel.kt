/*
 * Shows the plate numbers of one category, fetched page by page, and lets the user search,
 * wishlist, basket and request plates from that list. UI events enter through handleAction and are
 * sent either to searches or to the add, remove and request helpers inherited from
 * PurchaseViewModel. Every search goes through getPlatesByCategory, which sets the page number,
 * collects the repository flow and writes the plates and the shared wishlist and basket counts.
 * The base class's sharedState is copied into uiState, so one StateFlow carries both. A filter
 * saved with saveFilterArgument shapes the load-more requests made after it.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.PlateNumberStatus
import com.cysaria.common.dao.platesFeature.PlateRequestedStatus
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseFilterRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseViewBasketRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseWishListRoute
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseViewModel
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SingleCategoryViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
) : PurchaseViewModel(plateRepository) {

    /**
     * Every write goes through updateUiState, so the state is only ever replaced by a modified
     * copy.
     */
    private val _uiState = MutableStateFlow(SingleCategoryStates())
    val uiState: StateFlow<SingleCategoryStates> = _uiState

    private var isLastPage: Boolean = false
    /**
     * Page index of the last request made: 0 for an initial load, then raised by one for each
     * load-more.
     */
    private var pageNumber = 0

    init {
        // Started in init so that uiState mirrors the shared counts from the first emission.
        observeSharedState()
    }

    private fun observeSharedState() {
        viewModelScope.launch {
            sharedState.collect {
                updateUiState { copy(sharedState = it) }
            }
        }
    }

    fun handleAction(action: PlateServiceActions) {
        when (action) {
            is PlateServiceActions.SearchValueChange -> {
                updateUiState { copy(searchValue = action.query) }
            }

            is PlateServiceActions.DoneAction -> {
                // The argument is used as the category code, and the plate text comes from
                // searchValue. A missing argument does nothing.
                action.argument?.let { searchPlateByCode(it) }
            }

            is PlateServiceActions.AddToWishlistClick -> {
                // isWishlist is the plate's current state, so a wishlisted plate is removed and
                // any other plate is added.
                addOrRemoveAction(action.plateNumberId, action.isWishlist)
            }

            is PlateServiceActions.AddToBasketClick -> {
                addPlateToBasket(action.plate)
            }

            is PlateServiceActions.RequestPlateClick -> {
                initiatePlateRequest(action.plate)
            }

            is PlateServiceActions.Navigate -> {
                onClick(action.destination, action.argument)
            }

            is PlateServiceActions.LoadMorePlateClick -> {
                // Passes isInitialLoad as false, so the page number advances and the results are
                // appended.
                launchSearch(action.argument)
            }
        }
    }

    private fun addOrRemoveAction(
        plateNumberId: String,
        isWishlist: Boolean,
    ) {
        if (isWishlist)
            removeFromWishList(plateNumberId)
        else
            addToWishList(plateNumberId)
    }

    /**
     * Reuses the saved filter with only its category replaced. Without a saved filter it starts
     * from the base request.
     */
    private fun launchSearch(arguments: String, isInitialLoad: Boolean = false) {
        val searchRequest =
            if (uiState.value.filterArgument != null) uiState.value.filterArgument?.copy(
                categoryCodes = listOf(arguments)
            )
            else SearchPlateConstants.baseSearchRequest.copy(
                categoryCodes = listOf(
                    arguments
                )
            )
        searchRequest?.let {
            getPlatesByCategory(it, isInitialLoad)
        }
    }

    private fun updateUiState(update: SingleCategoryStates.() -> SingleCategoryStates) {
        // The lambda gets the current state as its receiver, so callers write copy(...) directly
        // and fields they don't name are kept.
        _uiState.value = _uiState.value.update()
    }

    fun searchPlateByCode(arguments: String) {
        // An exact-match search on the typed plate text within one category. It always runs as an
        // initial load, so paging restarts at 0 and the list is replaced.
        val searchRequest =
            SearchPlateConstants.baseSearchRequest.copy(
                matchType = "EXACT_MATCH",
                plateNo = uiState.value.searchValue,
                categoryCodes = listOf(
                    arguments
                )
            )
        getPlatesByCategory(searchRequest, true)
    }

    fun getPlatesByCategory(request: SearchPlatesRequest, isInitialLoad: Boolean = false) {
        // Cleared before each request so that an earlier empty or last-page result doesn't stay
        // shown while the new page loads.
        updateUiState { copy(isLastPage = false, showEmptyPlateList = false) }
        // Example: after an initial load (page 0), two load-more calls request pages 1 and 2.
        val baseSearchRequest = preparePageNumber(request, isInitialLoad)
        // Given three lambdas that turn loading on, turn loading off and pass errors to
        // handleErrorResponse.
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            { handleErrorResponse(it) }
        ) {
            plateRepository.getSearchPlates(baseSearchRequest).collect { result ->
                if (result is NetworkResult.Success) {
                    // All products' plate lists are joined into one list. Missing data gives an
                    // empty list, which counts as the last page and, on an initial load, shows the
                    // empty state.
                    val newPlateNumbers = result.data?.plateNumberProducts?.flatMap {
                        it.plateNumberList
                    } ?: emptyList()
                    if (isLastPage(newPlateNumbers)) {
                        isLastPage = true
                        updateUiState { copy(isLastPage = true) }
                    }
                    // Only an initial load replaces initialList. Later pages are added to
                    // filteredList alone, in handleEmptyList.
                    if (isInitialLoad)
                        updateUiState {
                            copy(
                                initialList = newPlateNumbers
                            )
                        }
                    handleEmptyList(newPlateNumbers, isInitialLoad)
                    // The server's counts replace the shared ones and fall back to 0 when absent.
                    updateSharedState {
                        copy(
                            wishListCount = result.data?.wishListCount ?: 0,
                            basketCount = result.data?.basketCount ?: 0
                        )
                    }
                } else {
                    // Any result other than Success passes its message to handleErrorResponse.
                    handleErrorResponse(result.message)
                }
            }
        }
    }

    private fun preparePageNumber(
        searchRequest: SearchPlatesRequest,
        isInitialLoad: Boolean
    ): SearchPlatesRequest {
        pageNumber = if (isInitialLoad) 0 else pageNumber + 1
        return searchRequest.copy(pageNumber = pageNumber)
    }

    // A page holding fewer than 7 plates is treated as the last one
    private fun isLastPage(newPlateNumbers: List<PlateNumber>): Boolean {
        // Example: a page of 5 plates ends paging, while a page of 7 does not.
        return newPlateNumbers.isEmpty() || newPlateNumbers.size < 7
    }

    private fun handleEmptyList(newPlateNumbers: List<PlateNumber>, isInitialLoad: Boolean) {
        // Example: a load-more that returns 3 plates after 7 are shown gives a list of 10.
        val newList =
            if (isInitialLoad)
                newPlateNumbers
            else
                uiState.value.filteredList + newPlateNumbers
        // The empty state depends on the combined list, so an empty later page never shows it
        // while earlier plates remain.
        if (newList.isEmpty()) {
            updateUiState { copy(showEmptyPlateList = true, filteredList = newList) }
        } else
            updateUiState {
                copy(
                    filteredList = newList
                )
            }
    }

    fun onClick(key: String, argument: String? = null) {
        // Keys that aren't listed are ignored. The filter route opens only when an argument is
        // given.
        when (key) {
            "OnFavoriteClicked" -> {
                PlatePurchaseWishListRoute.navigateTo(navController)
            }

            "OnViewBasketClicked" -> {
                PlatePurchaseViewBasketRoute.navigateTo(navController)
            }

            "OnFilterClicked" -> {
                argument?.let {
                    PlatePurchaseFilterRoute.navigateTo(navController, it)
                }
            }
        }
    }

    private fun addToWishList(plateCategoryId: String) {
        // The callback marks the plate in filteredList only. initialList is left unchanged.
        super.addToWishList(plateCategoryId) {
            updatePlateNumber(plateCategoryId) {
                copy(
                    addedToWishlist = true
                )
            }
        }
    }

    private fun removeFromWishList(plateCategoryId: String) {
        super.removeFromWishList(plateCategoryId) {
            updatePlateNumber(plateCategoryId) {
                copy(
                    addedToWishlist = false
                )
            }
            // Unlike the add path, this callback also turns loading off itself.
            setLoading(false)
        }
    }

    private fun updatePlate(
        list: List<PlateNumber>,
        plateId: String,
        update: (PlateNumber) -> PlateNumber
    ): List<PlateNumber> {
        return list.map { plate ->
            if (plate.plateRefNo == plateId.toInt()) {
                update(plate)
            } else {
                plate
            }
        }
    }

    private fun updatePlateNumber(plateNumberId: String, update: PlateNumber.() -> PlateNumber) {
        // Only filteredList is edited, so initialList keeps the values the server returned.
        updateUiState {
            copy(
                filteredList = updatePlate(
                    filteredList,
                    plateNumberId,
                    update
                ),
            )
        }
    }

    override fun requestPlate(onRequestSuccess: (PlateNumber) -> Unit) {
        super.requestPlate {
            // Checked before updatePlateNumber, because that call sets addedToWishlist to true,
            // after which this check would always pass.
            val alreadyWishlisted = uiState.value.filteredList.any { plate ->
                plate.plateRefNo == it.plateRefNo && plate.addedToWishlist == true
            }
            // The plate is shown as requested and under review at once, with no reload.
            updatePlateNumber(it.plateRefNo.toString()) {
                copy(
                    addedToWishlist = true,
                    plateNumberStatus = PlateNumberStatus(code = "REQUESTED"),
                    plateRequestedStatus = PlateRequestedStatus(
                        name = "UNDER_REVIEW"
                    )
                )
            }
            // The requested plate is also marked as wishlisted, so the shared wishlist count is
            // raised by one here without calling the server, unless it was already wishlisted.
            if (!alreadyWishlisted) updateSharedState {
                copy(
                    wishListCount = wishListCount + 1
                )
            }
        }
    }

    private fun addPlateToBasket(plateNumber: PlateNumber) {
        super.addPlateToBasket(plateNumber) {
            // The plate is marked using the id that the base class passes back to this callback.
            updatePlateNumber(it) {
                copy(
                    addedToBasket = true
                )
            }
        }
    }

    fun saveFilterArgument(filterArgument: SearchPlatesRequest) {
        // The saved filter shapes later launchSearch requests such as load-more. searchPlateByCode
        // ignores it and always starts from the base request.
        updateUiState {
            copy(
                filterArgument = filterArgument
            )
        }
    }
}
