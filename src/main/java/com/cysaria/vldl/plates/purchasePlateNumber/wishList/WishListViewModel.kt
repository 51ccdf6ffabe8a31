/*
 * Backs the wish list screen of the plate purchase flow by holding a WishListStates value in a
 * StateFlow that the UI observes. On construction it mirrors the base class's shared state into
 * that value. UI actions come in through handleAction and either go to the base class's basket,
 * request and removal calls or to navigation. Once those base calls succeed, the matching wish
 * list entry is patched in place, while loadWishList replaces the whole list from the repository.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.wishList

import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.PlateNumberStatus
import com.cysaria.common.dao.platesFeature.PlateRequestedStatus
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseViewBasketRoute
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseViewModel
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WishListViewModel @Inject constructor(private val repository: PlatesRepository) :
    PurchaseViewModel(
        repository
    ) {
    /**
     * Only updateUiState writes this. The public uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(WishListStates())
    val uiState: StateFlow<WishListStates> = _uiState

    init {
        // Starts collecting at construction, so sharedState inside uiState follows the base class
        // for as long as viewModelScope lives.
        observeSharedState()
    }

    private fun observeSharedState() {
        viewModelScope.launch {
            sharedState.collect { state ->
                updateUiState { copy(sharedState = state) }
            }
        }
    }

    fun handleAction(action: PlateServiceActions) {
        when (action) {
            is PlateServiceActions.AddToWishlistClick ->
                removeFromWishList(action.plateNumberId) {
                    // The reload is the callback of the base removal, so the list is fetched again
                    // instead of being edited locally.
                    loadWishList()
                }

            is PlateServiceActions.AddToBasketClick -> addPlateToBasket(action.plate)
            is PlateServiceActions.RequestPlateClick -> initiatePlateRequest(action.plate)
            is PlateServiceActions.Navigate -> onClick(action.destination)
        }
    }

    fun onClick(key: String) {
        // Only "OnViewBasketClicked" does anything. Any other key is silently ignored.
        when (key) {
            "OnViewBasketClicked" -> {
                PlatePurchaseViewBasketRoute.navigateTo(navController)
            }
        }
    }

    fun loadWishList() {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = {
                handleErrorResponse(it)
            },
        ) {
            repository.loadWishList().collect { result ->
                if (result is NetworkResult.Success) {
                    // A success with null data changes nothing and does not navigate.
                    result.data?.let { data ->
                        val plateNumberInfoList = data.plateNumberInfoList
                        if (plateNumberInfoList != null) {
                            updateUiState {
                                copy(
                                    wishlist = plateNumberInfoList,
                                    wishListCount = plateNumberInfoList.size
                                )
                            }
                        } else {
                            // No wish list returned: clear it and leave the screen
                            updateUiState {
                                copy(
                                    wishlist = emptyList(),
                                    wishListCount = 0
                                )
                            }
                            // Leaves the screen only after the state has been cleared, so
                            // observers never see the stale list.
                            navController.popBackStack()
                        }
                    }
                } else {
                    // Non-success results keep the current list and only pass the message on.
                    handleErrorResponse(result.message)
                }
            }
        }
    }


    private fun updateUiState(update: WishListStates.() -> WishListStates) {
        // Applies the lambda with the current state as its receiver, so callers can write
        // copy(...) directly.
        _uiState.value = _uiState.value.update()
    }

    private fun addPlateToBasket(plateNumber: PlateNumber) {
        super.addPlateToBasket(plateNumber) {
            // Only the wish list copy is flagged addedToBasket. The id given back by the base class
            // must parse as an Int to match.
            updatePlateNumber(it) { plateNumber ->
                plateNumber.copy(addedToBasket = true)
            }
        }
    }

    private fun updatePlateNumber(
        plateNumberId: String,
        update: (PlateNumber) -> PlateNumber
    ) {
        fun List<PlateNumber>.updatePlate(
            plateNumberId: String,
            update: (PlateNumber) -> PlateNumber
        ): List<PlateNumber> {
            // Every plate with a matching plateRefNo is updated, duplicates included. For example,
            // id "42" updates only entries whose plateRefNo is 42. A non-numeric id makes toInt
            // throw NumberFormatException, but only when the list is non-empty.
            return map { plate ->
                if (plate.plateRefNo ==
                    plateNumberId.toInt()
                ) {
                    update(plate)
                } else {
                    plate
                }
            }
        }

        updateUiState {
            copy(wishlist = wishlist.updatePlate(plateNumberId, update))
        }
    }

    override fun requestPlate(onRequestSuccess: (PlateNumber) -> Unit) {
        // Passes its own callback to the base method, so the onRequestSuccess argument is not used
        // here.
        super.requestPlate {
            // The Int plateRefNo is turned into a String only to be parsed back to an Int in
            // updatePlate.
            updatePlateNumber(it.plateRefNo.toString()) { plate ->
                plate.copy(
                    plateNumberStatus = PlateNumberStatus("REQUESTED"),
                    plateRequestedStatus = PlateRequestedStatus("UNDER_REVIEW")
                )
            }
        }
    }
}
