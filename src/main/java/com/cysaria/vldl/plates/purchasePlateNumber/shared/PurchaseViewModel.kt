/*
 * Keeps the state of a plate purchase flow in one StateFlow of PurchaseState and changes it in
 * response to UI events and repository calls. Every change goes through updateSharedState, which
 * applies a PurchaseState transform, usually one of the named update objects, to the current
 * value. Each network method calls launchCoroutineScope with onStart turning loading on and
 * onError routing to handleErrorResponse. Its action collects a repository flow into a collector
 * that is given this view model, so results come back through the same state. setController must
 * run before anything reads navController.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateParam
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Open, so subclasses can override requestPlate; the repository is injected and is the only data
 * source used here.
 */
open class PurchaseViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
) : ViewModel() {

    /**
     * Internal, so code in the same module can write it directly; sharedState exposes the same
     * flow read-only.
     */
    internal val _sharedState = MutableStateFlow(PurchaseState())
    val sharedState: StateFlow<PurchaseState> = _sharedState

    /**
     * Lateinit: reading it before setController has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun updateSharedState(update: PurchaseState.() -> PurchaseState) {
        // Reads the current value, applies the transform and assigns the copy; a StateFlow emits
        // nothing when the new value equals the old one.
        _sharedState.value = _sharedState.value.update()
    }

    fun setController(controller: NavController){
        navController = controller
    }

    fun onCheck(key: String){
        // Keys must match exactly and are case-sensitive; an unknown key falls to else and leaves
        // the state unchanged.
        when (key){
            "OnCheckTermsAndConditions" -> {
                updateSharedState(ToggleTermsCheckedUpdate)
            }

            "OnAcceptTermsAndConditions" -> updateSharedState { OnCheckEnableUpdate(this).copy(showTermsAndConditions = false) }
            "OnClickTermsAndConditionsText" -> updateSharedState { copy(showTermsAndConditions = true) }
            "OnDismissRequestPlate" -> updateSharedState { ClearRequestPlateUpdate(this).copy(showRequestSheet = false) }
            "OnDismissRequestPlateConfirmation" -> updateSharedState(OnCheckClearUpdate)
            "OnDismissTermsAndConditions" -> updateSharedState { copy(showTermsAndConditions = false) }
            "OnRequestPlateClicked" -> {
                requestPlate()
            }
            "ResetErrorState" -> resetErrorState()
            "ResetInitiatePaymentState" -> updateSharedState(OnCheckFullResetUpdate)
            else -> {}
        }
    }

    /**
     * When no callback is passed, the success of the request does nothing more than its state
     * update.
     */
    open fun requestPlate(onRequestSuccess: (PlateNumber) -> Unit = RequestPlateIgnoreCallback) {
        // Without accepted terms only the terms error is shown and no request goes out.
        val termsAccepted = _sharedState.value.isTermsAndConditionsChecked
        // The check against termsAccepted below uses the flag read before this update, so what the
        // update changes cannot alter the decision. For example, with the flag false,
        // OnCheckTermsAcceptedUpdate is applied and the method returns.
        updateSharedState { if (isTermsAndConditionsChecked) OnCheckFlagUpdate(this) else OnCheckTermsAcceptedUpdate(this) }
        if (!termsAccepted) return

        // applicationReferenceNo is read after the update above, and SMS notification is always
        // requested.
        val requestPlateParam = RequestPlateParam(
            applicationReferenceNo = _sharedState.value.applicationReferenceNo,
            notifyBySMS = true,
        )
        // onRequestSuccess is passed on to RequestPlateCollector, which is what decides when it
        // runs.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.requestPlate(requestPlateParam).collect(RequestPlateCollector(viewModel = this@PurchaseViewModel, onRequestSuccess = onRequestSuccess))
            }
        )
    }

    internal fun initiatePaymentForRequest(applicationReferenceNo: String) {
        // Unlike requestPlate, this passes onCompletion, so loading is set to false when the flow
        // completes.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.initiatePaymentRequestPlate(applicationReferenceNo)
                    .collect(InitiatePaymentCollector(
                        viewModel = this@PurchaseViewModel,
                        applicationReferenceNo = applicationReferenceNo))
            }
        )
    }

    fun initiatePlateRequest(plate: PlateNumber) {
        // plateRefNo is nullable; with a null value nothing is sent.
        val plateNumberId = plate.plateRefNo?.toString() ?: return
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.initiatePlateRequest(plateNumberId)
                    .collect(InitiatePlateRequestCollector(
                        viewModel = this@PurchaseViewModel,
                        plate = plate))
            }
        )
    }

    /**
     * The repository call takes no argument; the plate only goes to LoadRequestPlateCollector.
     */
    internal fun loadRequestPlate(plate: PlateNumber) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.loadRequestedPlate().collect(LoadRequestPlateCollector(
                    viewModel = this@PurchaseViewModel,
                    plate = plate))
            }
        )
    }

    /**
     * A null response is passed through to ErrorUtils unchanged, and its parsed message is stored
     * with ErrorStateUpdate.
     */
    fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(
            networkResponse = networkResponse,
        )
        updateSharedState(ErrorStateUpdate(errorMessage))
    }

    fun getActiveBasket() {
        // onCompletion is given as an empty block, so completing the flow does not change loading
        // here.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.loadActiveBaskets().collect(GetActiveBasketCollector(
                    viewModel = this@PurchaseViewModel,
                ))
            }
        )
    }

    fun addPlateToBasket(plateNumber: PlateNumber, updatePlateNumber: (String) -> Unit) {
        // With a null plateRefNo nothing is launched, loading is not set and updatePlateNumber is
        // never called.
        plateNumber.plateRefNo?.let { plateId ->
            launchCoroutineScope(
                onStart = { setLoading(true) },
                onCompletion = { setLoading(false) },
                onError = { handleErrorResponse(it) },
                action = {
                    plateRepository.addPlateToBasket(plateId.toString())
                        .collect(
                            AddPlateToBasketCollector(
                                viewModel = this@PurchaseViewModel,
                                updatePlateNumber = updatePlateNumber,
                                plateNumberId = plateId,
                            )
                        )
                }
            )
        }
    }

    /**
     * Parsed the same way as handleErrorResponse, but stored through ViolationStateUpdate instead of
     * the generic error update.
     */
    internal fun handleViolation(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(
            networkResponse = networkResponse,
        )
        updateSharedState(ViolationStateUpdate(errorMessage))
    }

    //region Wishlist
    fun addToWishList(plateCategoryId: String, updatePlateNumber: (String) -> Unit) {
        // plateCategoryId is sent to the repository and passed to the collector exactly as given.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.addToWishList(plateCategoryId)
                    .collect(AddToWishListCollector(
                        viewModel = this@PurchaseViewModel,
                        updatePlateNumber = updatePlateNumber,
                        plateCategoryId = plateCategoryId,
                    ))
            }
        )
    }

    fun removeFromWishList(plateCategoryId: String, onSuccess: () -> Unit) {
        // onSuccess is handed to RemoveFromWishListCollector, which is what decides when it runs.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) },
            action = {
                plateRepository.removePlateFromWishList(plateCategoryId)
                    .collect(
                        RemoveFromWishListCollector(
                            onSuccess = onSuccess,
                            viewModel = this@PurchaseViewModel
                        )
                    )
            }
        )
    }
    //endregion Wishlist

    fun setLoading(isLoading: Boolean){
        // Called from the onStart and onCompletion blocks of the launchers above, and it goes
        // through the same state update path.
        updateSharedState(SetLoadingUpdate(isLoading))
    }

    private fun resetErrorState() {
        // Reached only through the "ResetErrorState" key in onCheck.
        updateSharedState(ResetErrorStateUpdate)
    }
}
