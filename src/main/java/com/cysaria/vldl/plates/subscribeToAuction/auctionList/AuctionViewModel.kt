/*
 * Drives the auction list screen by holding an AuctionStates value in a StateFlow that the UI
 * reads, with every change made through updateUiState as a whole edited copy. setController must
 * run first: it stores the NavController that loadBasket navigates with and starts the first load.
 * Loading the active basket auction chains into openPublishAuctions when there is no violation,
 * and initiateAuction chains into loadBasket, which opens the auction summary on success.
 * Non-success results and errors go to handleErrorResponse, which shows the error bottom sheet
 * until resetErrorState hides it.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionList

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.auctions.AuctionSummaryRoute
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuctionViewModel @Inject constructor(
    private val plateRepository: PlatesRepository

): ViewModel() {

    /**
     * Only this class writes the state; the UI gets the read-only uiState view of the same flow.
     */
    private val _uiState = MutableStateFlow(AuctionStates())
    val uiState: StateFlow<AuctionStates> = _uiState
    /**
     * Read by loadBasket on success, so that path needs setController to have run before it.
     */
    lateinit var navController: NavController

    /**
     * Each call stores the controller and starts another active basket load.
     */
    fun setController(controller: NavController){
        navController = controller
        loadActiveBasketAuction()
    }


    /**
     * Loading is not cleared on completion here; openPublishAuctions, an error, or a result that
     * lists nothing clears it. A null or true hasViolation lists nothing.
     */
    private fun loadActiveBasketAuction(){
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = {},
            onError = { handleErrorResponse(it) }
        ) {plateRepository.loadActiveBasketAuction().collect{ result ->
            when(result){
                is NetworkResult.Success -> {
                    // Auctions are only listed when the user has no violation
                    if (result.data?.hasViolation == false) openPublishAuctions() else setLoading(false)
                }
                else -> handleErrorResponse(result.message)
            } }}
    }


    /**
     * Loading is left on here because the chained loadBasket call turns it off when it completes;
     * if no basketRefNo comes back, loading is turned off and nothing further runs.
     */
    fun initiateAuction(auctionRefNo: Int, auctionType: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = {},
            onError = { handleErrorResponse(it) }
        ) {plateRepository.initiateAuction(auctionRefNo).collect{ result ->
            when(result){
                is NetworkResult.Success -> result.data?.basketRefNo?.let { loadBasket(it, auctionType) } ?: setLoading(false)
                else -> handleErrorResponse(result.message)
            } }}
    }

    private fun loadBasket(basketRefNo: String, auctionType: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {plateRepository.loadBasketAuction(basketRefNo).collect{ result ->
            when(result){
                is NetworkResult.Success -> { AuctionSummaryRoute.navigateTo(navController, basketRefNo, type = auctionType) }
                else -> handleErrorResponse(result.message)
            } }}
    }

    private fun openPublishAuctions(){
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {plateRepository.openPublishAuctions().collect{ result ->
            when(result){
                is NetworkResult.Success -> result.data?.let { updateUiState { copy(auctionList = it) } }
                else -> handleErrorResponse(result.message)
            } }}
    }


    fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    fun resetErrorState() {
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }


    /**
     * Sets isLoading false itself because several callers pass an empty onCompletion and rely on
     * this to stop loading.
     */
    fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState { copy(
            isLoading = false,
            isShowErrorBottomSheet = true,
            errorEntity = ErrorEntity(
                errorMessage = errorMessage
            )
        ) }
    }



    private fun updateUiState(update: AuctionStates.() -> AuctionStates) {
        // Applies the lambda to the current value, so one update keeps every field it does not
        // copy.
        _uiState.value = _uiState.value.update()
    }

}
