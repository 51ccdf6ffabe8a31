/*
 * Drives a plate-purchase screen that searches plate numbers, sorts the results into six category
 * lists and updates those lists when plates are wishlisted, basketed or requested. User actions
 * enter through handleAction. A search first goes through getPlateList with an exact-match
 * request. If that yields no plates, searchSimilarPlates issues contains-match requests for halves
 * of the query. Every change to screen state passes through updateUiState, which replaces the
 * whole AllCategoryState value in the StateFlow. Basket, wishlist and request calls go to the
 * inherited PurchaseViewModel methods, whose callbacks patch the matching plate in place, and the
 * inherited shared state is copied into uiState while the ViewModel's scope is active.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory

import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.PlateNumberStatus
import com.cysaria.common.dao.platesFeature.PlateRequestedStatus
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseSingleCategoriesRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseViewBasketRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseWishListRoute
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberProductsResponse
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseViewModel
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository, and the same reference is handed to PurchaseViewModel, so the base
 * class and this class query one PlatesRepository.
 */
@HiltViewModel
class AllCategoryViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : PurchaseViewModel(plateRepository) {

    /**
     * Starts from AllCategoryState's defaults; only updateUiState writes it, and uiState exposes
     * it to the screen as a read-only StateFlow.
     */
    private val _uiState = MutableStateFlow(AllCategoryState())
    val uiState: StateFlow<AllCategoryState> = _uiState


    init {
        // Runs at construction so the sharedState copy inside uiState follows the base class from
        // its first emission on.
        observeSharedState()
    }

    /**
     * Routes each screen action; DoneAction starts the exact search with the current searchValue,
     * and any action type not listed is ignored by the else branch.
     */
    fun handleAction(action: PlateServiceActions) {
        when (action) {
            is PlateServiceActions.SearchValueChange -> updateUiState { it.copy(searchValue = action.query) }
            is PlateServiceActions.DoneAction -> searchPlate()
            is PlateServiceActions.AddToWishlistClick ->
                addOrRemoveAction(plateNumberId = action.plateNumberId, isWishlist = action.isWishlist)

            is PlateServiceActions.AddToBasketClick -> addPlateToBasket(plateNumber = action.plate)
            is PlateServiceActions.RequestPlateClick -> initiatePlateRequest(action.plate)
            is PlateServiceActions.Navigate -> onClick(action.destination)

            else -> {}
        }
    }

    private fun addOrRemoveAction(plateNumberId: String, isWishlist: Boolean){
        // isWishlist is the plate's current flag, so true removes the plate and false adds it,
        // making the click a toggle.
        if(isWishlist) removeFromWishList(plateNumberId) else addToWishList(plateNumberId)
    }


    private fun observeSharedState() {
        // The collection runs in viewModelScope and stops only when that scope is cancelled; each
        // emission overwrites the sharedState field and keeps the rest of the state.
        viewModelScope.launch {
            sharedState.collect { sharedState ->
                updateUiState { state -> state.copy(sharedState = sharedState) }
            }
        }
    }

    /**
     * Runs one search request and handles every emission of the repository flow. A Success with a
     * non-null product list regroups the categories, copies basket and wishlist counts into shared
     * state (null counts become zero) and clears earlier similar results. An EmptySuccess only
     * stops loading, and any other result goes to handleErrorResponse.
     */
    fun getPlateList(request: SearchPlatesRequest) {
        // This resets the flag so an earlier fruitless similar search doesn't mark a new exact
        // search as empty.
        updateUiState { it.copy(showEmptyPlateList = false) }

        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { errorMessage -> handleErrorResponse(errorMessage) }
        ) {
            plateRepository.getSearchPlates(request).collect { result ->
                if (result is NetworkResult.Success) {
                    // A Success whose data is null changes no state here.
                    result.data?.let { plateData ->
                        if (plateData.plateNumberProducts != null) {
                            segregatePlateCategories(plateData)
                            updateSharedState {
                                copy(
                                    basketCount = plateData.basketCount ?: 0,
                                    wishListCount = plateData.wishListCount ?: 0
                                )
                            }
                            updateUiState { state ->
                                state.copy(
                                    similarPlateResults = emptyList()
                                )
                            }
                            setLoading(false)
                        }

                        // No exact match: fall back to searching for similar plates
                        if (plateData.plateNumberProducts.isNullOrEmpty()) {
                            // Reads searchValue from the current state rather than from
                            // request.plateNo. On an empty but non-null list this runs after the
                            // six lists were cleared; on a null list the setLoading(false) above
                            // is skipped.
                            searchSimilarPlates(uiState.value.searchValue)
                        }
                    }
                } else if (result is NetworkResult.EmptySuccess) {
                    setLoading(false)
                } else {
                    handleErrorResponse(result.message)
                }
            }
        }
    }

    /**
     * Example: the query "ABC1234" is cut to "ABC123" and searched as "ABC", then as "123" only if
     * the first search finds nothing.
     */
    internal fun searchSimilarPlates(searchValue: String) {
        val patterns = generateSplitPatterns(searchValue)
        searchWithPattern(patterns)
    }

    // Tries each pattern in turn until one returns results
    private fun searchWithPattern(patterns: List<String>) {
        if (patterns.isEmpty()) {
            // Reached only when every pattern came back empty; this is the only place
            // showEmptyPlateList is set to true.
            updateUiState { it.copy(showEmptyPlateList = true) }
            return
        }

        // Only matchType and plateNo differ from the shared base request; CONTAINS here versus
        // EXACT_MATCH in searchPlate is what separates the two searches.
        val request = SearchPlateConstants.baseSearchRequest.copy(
            matchType = "CONTAINS",
            plateNo = patterns.first()
        )

        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.getSearchPlates(request).collect { result ->
                if (result is NetworkResult.Success) {
                    result.data?.let { response ->
                        if (!response.plateNumberProducts.isNullOrEmpty()) {
                            // A hit clears all six category lists so the state holds only the
                            // similar results, flattened from every product regardless of
                            // category.
                            updateUiState { state ->
                                state.copy(
                                    birthdateList = emptyList(),
                                    privateList = emptyList(),
                                    motorcycleList = emptyList(),
                                    classicalList = emptyList(),
                                    entertainmentMotorcycleList = emptyList(),
                                    mobileList = emptyList(),
                                    similarPlateResults = response.plateNumberProducts.flatMap { it.plateNumberList }
                                )
                            }
                        } else {
                            // Each miss recurses with one pattern fewer, so at most two follow-up
                            // requests are made. Once the list runs out, the empty-list branch
                            // sets showEmptyPlateList.
                            searchWithPattern(patterns.drop(1))
                        }
                    }
                } else {
                    // Any non-Success result, EmptySuccess included, goes to the error handler
                    // here and ends the pattern chain without trying the remaining patterns.
                    handleErrorResponse(result.message)
                }
            }
        }
    }

    // Splits the first six characters of the value into two halves
    private fun generateSplitPatterns(value: String): List<String> {
        // Odd lengths put the extra character in the first half: "AB123" has mid 3 and gives "AB1"
        // and "23". A value of two characters or fewer stays a single pattern, so at most two
        // patterns are produced.
        val truncated = value.take(6)

        return if (truncated.length <= 2) {
            listOf(truncated)
        } else {
            val mid = if (truncated.length % 2 == 0) {
                truncated.length / 2
            } else {
                (truncated.length + 1) / 2
            }

            listOf(
                truncated.substring(0, mid),
                truncated.substring(mid)
            )
        }
    }


    /**
     * The typed query is sent unchanged as plateNo with EXACT_MATCH.
     */
    private fun searchPlate() {
        val request = SearchPlateConstants.baseSearchRequest.copy(
            matchType = "EXACT_MATCH",
            plateNo = _uiState.value.searchValue
        )

        getPlateList(request)
    }


    private fun addPlateToBasket(plateNumber: PlateNumber) {
        // The callback receives the plate reference number and flags that plate as in the basket
        // in every category list that holds it.
        super.addPlateToBasket(plateNumber) { plateRefNo ->
            updatePlateNumber(plateRefNo) { plate -> plate.copy(addedToBasket = true) }
        }
    }

    private fun addToWishList(plateCategoryId: String) {
        // The id given to the base call is also matched against each plate's plateRefNo, so it
        // must be the plate's numeric reference number.
        super.addToWishList(plateCategoryId) {
            updatePlateNumber(plateCategoryId) { plate -> plate.copy(addedToWishlist = true) }
        }
    }

    private fun removeFromWishList(plateCategoryId: String) {
        super.removeFromWishList(plateCategoryId) {
            updatePlateNumber(plateCategoryId) { plate -> plate.copy(addedToWishlist = false) }
            // Unlike the add path, the removal callback also clears the loading flag itself.
            setLoading(false)
        }
    }

    /**
     * Maps each navigation key to a route; the category codes passed are the same codes read in
     * segregatePlateCategories, and an unknown key does nothing.
     */
    private fun onClick(key: String) {
        when (key) {
            "OnViewBasketClicked" -> PlatePurchaseViewBasketRoute.navigateTo(navController)
            "ViewClassicalPlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "CLASSICAL"
            )

            "ViewMotorcyclePlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "MOTORCYCLE"
            )

            "ViewMobilePlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "MOBILENO"
            )

            "ViewEntertainmentMotorcyclePlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "ENTERTAINMENT_MOTORCYCLE"
            )

            "ViewPrivatePlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "PRIVATE"
            )

            "ViewBirthdatePlates" -> PlatePurchaseSingleCategoriesRoute.navigateTo(
                navController,
                "BIRTHDATE"
            )

            "OnFavoriteClicked" -> PlatePurchaseWishListRoute.navigateTo(navController)
        }
    }

    /**
     * Pairs each plate with its product's category code, then groups by code, keeping response
     * order within each group, so several products with the same code merge into one list. Plates
     * under any code other than the six read below are dropped, and a null product list empties
     * all six lists.
     */
    internal fun segregatePlateCategories(plateData: PlateNumberProductsResponse) {
        val allPlates = plateData.plateNumberProducts
            ?.flatMap { product ->
                product.plateNumberList.map { plate ->
                    product.plateCategory.code to plate
                }
            }
            ?.groupBy(
                keySelector = { it.first },
                valueTransform = { it.second }
            ) ?: emptyMap()

        updateUiState { state ->
            state.copy(
                birthdateList = allPlates["BIRTHDATE"] ?: emptyList(),
                privateList = allPlates["PRIVATE"] ?: emptyList(),
                motorcycleList = allPlates["MOTORCYCLE"] ?: emptyList(),
                classicalList = allPlates["CLASSICAL"] ?: emptyList(),
                entertainmentMotorcycleList = allPlates["ENTERTAINMENT_MOTORCYCLE"] ?: emptyList(),
                mobileList = allPlates["MOBILENO"] ?: emptyList()
            )
        }

        allPlates.values.flatten()
    }


    private fun updatePlate(
        list: List<PlateNumber>,
        plateNumberId: String,
        update: (PlateNumber) -> PlateNumber
    ): List<PlateNumber> {
        // plateNumberId is parsed with toInt for every element, so on a non-empty list a
        // non-numeric id throws NumberFormatException; every plate with that reference number is
        // updated, not just the first.
        return list.map { if (it.plateRefNo == plateNumberId.toInt()) update(it) else it }
    }

    internal fun updatePlateNumber(plateNumberId: String, update: (PlateNumber) -> PlateNumber) {
        // similarPlateResults is not touched, so these updates reach only plates in the six
        // category lists.
        updateUiState { state ->
            state.copy(
                birthdateList = updatePlate(state.birthdateList, plateNumberId, update),
                privateList = updatePlate(state.privateList, plateNumberId, update),
                motorcycleList = updatePlate(state.motorcycleList, plateNumberId, update),
                classicalList = updatePlate(state.classicalList, plateNumberId, update),
                entertainmentMotorcycleList = updatePlate(
                    state.entertainmentMotorcycleList,
                    plateNumberId,
                    update
                ),
                mobileList = updatePlate(state.mobileList, plateNumberId, update)
            )
        }
    }

    override fun requestPlate(onRequestSuccess: (PlateNumber) -> Unit) {
        super.requestPlate {
            // Checked before updatePlateNumber below, which forces addedToWishlist to true; read
            // afterwards, any plate present in a list would always count as wishlisted.
            val alreadyWishlisted = uiState.value.run {
                birthdateList + privateList + motorcycleList + classicalList + entertainmentMotorcycleList + mobileList
            }.any { plate -> plate.plateRefNo == it.plateRefNo && plate.addedToWishlist == true }
            // The refresh that follows sets the plate's status, request status and wishlist flag
            // to match the request; the wishlist counter is then bumped locally by one, unless the
            // plate was already wishlisted.
            updatePlateNumber(it.plateRefNo.toString()) { plate ->
                plate.copy(
                    addedToWishlist = true,
                    plateNumberStatus = PlateNumberStatus("REQUESTED"),
                    plateRequestedStatus = PlateRequestedStatus("UNDER_REVIEW")
                )
            }
            // This counts locally, unless the plate was already wishlisted, and does not re-read
            // the server's count.
            if (!alreadyWishlisted) updateSharedState { copy(wishListCount = wishListCount + 1) }
        }

    }

    /**
     * Replaces the whole state with the transform's result, so callers must copy from the state
     * they are given for untouched fields to survive.
     */
    internal fun updateUiState(update: (AllCategoryState) -> AllCategoryState) {
        _uiState.value = update(_uiState.value)
    }
}
