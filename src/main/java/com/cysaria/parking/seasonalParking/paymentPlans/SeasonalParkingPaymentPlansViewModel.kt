/*
 * Backs the seasonal parking payment-plan screen by holding one SeasonalPaymentPlanState in a
 * StateFlow and replacing it through build on every change. Init preselects the second plan with
 * today's formatted date as the start, then keeps collecting the stored traffic file number and
 * first name. UI events enter through handleCommonEventListener, which routes them by event type
 * and key to handlers that pick a plan and recompute the expiry, add or remove vehicles, toggle
 * the terms flag, or navigate onward. setController and setArgument should run first, because
 * navigation uses the lateinit controller and fetchPaymentPlans sends the permitCategory that
 * setArgument stores. Failures from loading plans and from validating plates are turned into
 * error-sheet state by the two parse methods.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.addDaysToDate
import com.cysaria.common.utils.getCurrentDateFormatted
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.PlateDetailsRequest
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateRequest
import com.cysaria.parking.repository.ParkingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Dependencies are injected: the data store supplies cached user fields and the repository serves
 * the two network calls, whose flows are collected in viewModelScope.
 */
class SeasonalParkingPaymentPlansViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {

    /**
     * lateinit, so the proceed branch of handleClickActionEvent throws
     * UninitializedPropertyAccessException if setController has not run.
     */
    lateinit var navController: NavController
    /**
     * Every update reads the current value, passes it through build and assigns the result back,
     * and observers see it through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(SeasonalPaymentPlanState())
    val uiState: StateFlow<SeasonalPaymentPlanState> = _uiState
    /**
     * Mirrors the latest value of the data store's TFN flow, and the same value is also pushed
     * into the UI state.
     */
    private var trafficFileNumber: String? = null
    /**
     * Latest stored first name, which validatePlateNumber sends as the owner name, using an empty
     * string while it is still null.
     */
    private var firstName: String? = null

    init {
        // No expiry is computed here; it is first set when plans arrive in fetchPaymentPlans or
        // when a plan or date is chosen.
        _uiState.value = uiState.value.build {
            selectedPlan = PaymentPlanTypes.Second
            planStartDate = getCurrentDateFormatted()
        }

        val tfn = rtaDataStore.getTFN()
        // Each collector runs for the view model's lifetime, so later changes to the stored values
        // keep updating the fields.
        viewModelScope.launch {
            tfn.collect { tFN ->
                trafficFileNumber = tFN
                _uiState.value = uiState.value.build {
                    trafficFileNumber = tFN
                }
            }
        }

        // This local flow shadows the firstName property, which is why the collector assigns
        // through the qualified this reference.
        val firstName = rtaDataStore.getUserFirstName()
        viewModelScope.launch {
            firstName.collect { userName ->
                this@SeasonalParkingPaymentPlansViewModel.firstName = userName
            }
        }
    }

    /**
     * Set in setArgument, which also copies its permitCategory and vehicle list into the UI state.
     */
    lateinit var arguments: SeasonalParkingPaymentPlanArguments

    fun setController(controller: NavController) {
        navController = controller
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Dispatches by event subtype and ignores any other event type; each handler then compares
        // the key with an enum constant's name.
        if (event is CommonEvent.ComponentChangedEvent) handleChangedEvent(event.key, event.value)
        else if (event is CommonEvent.ComponentFocusedEvent) handleFocusedEvent(
            event.key,
            event.focused
        )
        else if (event is CommonEvent.ComponentClickedEvent) handleClickActionEvent(event.key)
        else if (event is CommonEvent.ComponentObjectChangedEvent<*>) {
            handleComponentObjectChangedEvent(
                event.key,
                event.value
            )
        }
    }

    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        // The value is cast to SeasonalParkingVehiclesList, so any other payload type under this
        // key throws ClassCastException.
        if (key == SeasonalParkingPaymentPlansKeys.AddVehicleBtnOnClick.name) {
            System.out.print(" removing called ")
            val vehicleData = value as SeasonalParkingVehiclesList
            // A vehicle with an empty class is not validated; the pending selection is cleared
            // instead.
            if (vehicleData.vehicleClass.isNotEmpty()) {
                validatePlateNumber(vehicleData)
            } else {
                _uiState.value = uiState.value.build { selectedVehicle = null }
            }
        }
    }

    private fun handleClickActionEvent(key: String) {
        // A plain click on this key only clears the selection, while the object-changed event with
        // the same key carries a vehicle to validate.
        if (key == SeasonalParkingPaymentPlansKeys.AddVehicleBtnOnClick.name) {
            _uiState.value = uiState.value.build { selectedVehicle = null }
        } else if (key == SeasonalParkingPaymentPlansKeys.FirstPlanOptionClicked.name) {
            _uiState.value = uiState.value.build {
                selectedPlan = PaymentPlanTypes.First
                // The expiry comes from addDaysToDate(start, n), where n is the durationDisc of
                // the matching typeDurationsList entry, or a fixed fallback of 1, 3, 6 or 12 for
                // plans one to four when that entry is missing. For example, with no plans loaded,
                // choosing the third plan passes 6.
                val security = paymentPlans.typeDurationsList.getOrNull(0)?.durationDisc?.toInt() ?: 1
                planExpiryDate = addDaysToDate(planStartDate, security)
            }
        } else if (key == SeasonalParkingPaymentPlansKeys.SecondPlanOptionClicked.name) {
            _uiState.value = uiState.value.build {
                selectedPlan = PaymentPlanTypes.Second
                val security = paymentPlans.typeDurationsList.getOrNull(1)?.durationDisc?.toInt() ?: 3
                planExpiryDate = addDaysToDate(planStartDate, security)
            }
        } else if (key == SeasonalParkingPaymentPlansKeys.ThirdPlanOptionClicked.name) {
            _uiState.value = uiState.value.build {
                selectedPlan = PaymentPlanTypes.Third
                val security = paymentPlans.typeDurationsList.getOrNull(2)?.durationDisc?.toInt() ?: 6
                planExpiryDate = addDaysToDate(planStartDate, security)
            }
        } else if (key == SeasonalParkingPaymentPlansKeys.FourthPlanOptionClicked.name) {
            _uiState.value = uiState.value.build {
                selectedPlan = PaymentPlanTypes.Four
                val security= paymentPlans.typeDurationsList.getOrNull(3)?.durationDisc?.toInt() ?: 12
                planExpiryDate = addDaysToDate(planStartDate, security)
            }
        } else if (key == SeasonalParkingPaymentPlansKeys.InitiateSheetProceedBtnOnClick.name) {
            // The whole current state becomes the next screen's arguments, so the plan, dates and
            // vehicles should already be set.
            val paymentOptionArguments = uiState.value.toSeasonalParkingPaymentOptionArguments()
            navController.navigate(
                ParkingDirection.navigateSeasonalPaymentOptionScreen(
                    paymentOptionArguments
                ).destination
            )
        } else if (key == SeasonalParkingPaymentPlansKeys.PayNowOnClick.name) {
            // Opens the summary sheet, and resetSummaryBottomSheet closes it again.
            _uiState.value = uiState.value.build { isDisplayPaymentSummarySheet = true }
        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {
        // The focused flag is not read; each event flips acceptTermsConditions.
        if (key == SeasonalParkingPaymentPlansKeys.TermsAndConditionsChecked.name) {
            _uiState.value = uiState.value.build {
                acceptTermsConditions = !acceptTermsConditions
            }
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        if (key == SeasonalParkingPaymentPlansKeys.DeleteVehicleOnClick.name) {
            // Maps the row label to a list index, and any label other than first or second maps to
            // 2.
            val index = when(value){
                "first" -> { 0 }
                "second" -> { 1 }
                else -> { 2 }
            }
            // getOrNull yields null for an index past the end, so the remove then changes nothing
            // and recentDeleteVehicle becomes null.
            val deleteItem = uiState.value.selectedVehiclesList.getOrNull(index)
            _uiState.value = uiState.value.build {
                // Keeps the removed vehicle for the UI until resetRecentBottomSheetState clears
                // it.
                recentDeleteVehicle = deleteItem
                val list = uiState.value.selectedVehiclesList.toMutableList()
                list.remove(deleteItem)
                selectedVehiclesList = list
            }
        } else if (key == SeasonalParkingPaymentPlansKeys.SelectedDateChange.name) {
            _uiState.value = uiState.value.build {
                planStartDate = value
                // Unlike the click handlers, a missing duration entry falls back to 0 here, so the
                // new start date is passed with a duration of 0.
                val index = when(selectedPlan){
                    PaymentPlanTypes.First -> 0
                    PaymentPlanTypes.Second -> 1
                    PaymentPlanTypes.Third -> 2
                    PaymentPlanTypes.Four -> 3
                }
                val duration = paymentPlans.typeDurationsList.getOrNull(index)?.durationDisc?.toInt() ?: 0
                planExpiryDate = addDaysToDate(value,duration)
            }
        }
    }

    /**
     * Emissions are collected in order, and each one first clears loader before the success or
     * error branch runs.
     */
    fun fetchPaymentPlans() {
        viewModelScope.launch {
            parkingRepository.getSeasonalCardTypes(uiState.value.permitCategory).collect {
                _uiState.value = uiState.value.build { loader = false }
                if (it is NetworkResult.Success) {
                    Log.e("Data",it.toString())
                    it.data?.let {
                        _uiState.value = uiState.value.build {
                            paymentPlans = it
                            // The expiry is recomputed from the second entry whatever plan is
                            // selected, with 0 as the fallback.
                            val security= paymentPlans.typeDurationsList.getOrNull(1)?.durationDisc?.toInt() ?: 0
                            planExpiryDate = addDaysToDate(planStartDate, security)
                        }
                    }
                } else {
                    parseErrorMessage(it.message ?: "")
                }
            }
        }
    }

    /**
     * Reads errorDescription from a JSON error body. A body without that key, or one that fails to
     * parse, still shows the error sheet with an empty message, and a null argument changes
     * nothing.
     */
    fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = if (jsonObj.has("errorDescription")) {
                        jsonObj.getString("errorDescription") ?: ""
                    } else ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    fun resetSummaryBottomSheet() {
        _uiState.value = uiState.value.build {
            isDisplayPaymentSummarySheet = false
        }
    }

    /**
     * Copies the permit category used by fetchPaymentPlans and the vehicles offered for selection
     * into the state.
     */
    fun setArgument(arguments: SeasonalParkingPaymentPlanArguments) {
        this.arguments = arguments
        _uiState.value = uiState.value.build {
            permitCategory = arguments.permitCategory
            seasonalParkingVehiclesList = arguments.seasonalParkingVehiclesList
        }
    }

    /**
     * Only the message is cleared; isError and isRemoteErrorSheetVisible keep their values.
     */
    fun resetErrorState() {
        _uiState.value = uiState.value.build { remoteErrorMessage = null }
    }

    fun resetRecentBottomSheetState() {
        _uiState.value = uiState.value.build { recentDeleteVehicle = null }
    }

    /**
     * Builds a one-plate request from the vehicle's plate info with the cached first name and
     * vehicle type 1; the category, emirate and number are converted with toInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private fun validatePlateNumber(vehicleData: SeasonalParkingVehiclesList) {
        val emerId = vehicleData.plateInfo.plateEmirateId
        val list = listOf(PlateDetailsRequest(
            ownerName = firstName ?: "",
            plateCategoryId = vehicleData.plateInfo.plateCategoryCode.toInt(),
            plateCodeId = vehicleData.plateInfo.plateCode,
            plateEmirateId = vehicleData.plateInfo.plateEmirateId.toInt(),
            plateNumber = vehicleData.plateInfo.plateNumber.toInt(),
            vehicleType = 1
        ))

        val request = ValidateSeasonalParkingPlateRequest(list)
        // Sets isLoading and clears any earlier message before the call, so an old error does not
        // show while validation runs.
        _uiState.value = uiState.value.build {
            isLoading = true
            remoteErrorMessage = null
        }
        viewModelScope.launch {
            parkingRepository.validatePlateNumber(request).collect {
                // On success the vehicle is appended and the pending selection cleared; on failure
                // the list is left unchanged.
                _uiState.value = uiState.value.build { isLoading = false }
                if (it is NetworkResult.Success) {
                    _uiState.value = uiState.value.build {
                        val list = uiState.value.selectedVehiclesList.toMutableList()
                        list.add(vehicleData)
                        selectedVehiclesList = list
                        selectedVehicle = null
                    }
                } else {
                    parseValidateApiResponse(it.message )
                }
            }
        }
    }

    /**
     * Unlike parseErrorMessage, this keys on errorCode. When errorCode is present but
     * errorDescription is missing, getString throws JSONException, so the catch branch shows an
     * empty message.
     */
    fun parseValidateApiResponse(networkResponse : String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorCode")) {
                        remoteErrorMessage = jsonObj.getString("errorDescription") ?: ""
                        isError = true
                        isRemoteErrorSheetVisible = true
                    } else {
                        remoteErrorMessage = ""
                        isError = true
                        isRemoteErrorSheetVisible = true
                    }
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Marks the vehicle being added; a plain add click, an add with an empty class or a successful
     * validation clears it.
     */
    fun setSelectedVehicle(it : SeasonalParkingVehiclesList){
        _uiState.value = uiState.value.build {
            selectedVehicle = it
        }
    }
}
