/*
 * Drives a screen that switches which registered plate is active on a seasonal parking card or a
 * POD permit. It keeps one SwitchPlatesMainState in a StateFlow, and every step replaces that
 * state through build. Construction starts the POD permit load, and its result, except a success
 * with no data, chains into the seasonal card type load, so the lists fill in that order.
 * setController must run first: it starts collecting the traffic file number and language, and all
 * navigation uses its controller. A prior setSelectedVehicle or setSelectedVehiclePod call picks
 * the plate that a later activate event sends, and a successful switch reloads the lists.
 */
package com.cysaria.parking.seasonalParking.parkingPermits

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.PodTermsScreenArguments
import com.cysaria.common.dao.SeasonalCardRequest
import com.cysaria.common.dao.SeasonalCardVehicle
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesHistoryArguments
import com.cysaria.common.dao.SeniorEmiratiTermsScreenArguments
import com.cysaria.common.dao.SwitchPodPermitActivatedRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.events.PodParkingSwitchPlatesKeys
import com.cysaria.common.events.SeasonalParkingSwitchPlatesKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store that holds the traffic file number and language, and the repository
 * behind all four network calls.
 */
@HiltViewModel
class SwitchPlatesMainViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {
    /**
     * Because this is lateinit, reading it before setController throws
     * UninitializedPropertyAccessException, so every navigate call below depends on setController
     * having run.
     */
    lateinit var navController: NavController

    /**
     * Each update reads the current value and writes whatever build returns, so collectors of
     * uiState see each change as a whole new state value.
     */
    private val _uiState = MutableStateFlow(SwitchPlatesMainState())
    val uiState: StateFlow<SwitchPlatesMainState> = _uiState

    /**
     * The POD load starts as soon as the view model exists, before any NavController is set; that
     * chain only touches state and never navController.
     */
    init {
        getPodPermitsDetails()
    }

    fun setController(controller: NavController) {
        navController = controller
        // Collection starts only here, so trafficFileNumber and applicationLanguage keep their
        // initial values until the screen supplies a controller.
        fetchTrafficFileStatus()
    }

    // Collects the traffic file number and the application language into the state
    private fun fetchTrafficFileStatus() {
        // Two separate coroutines are needed because each collect suspends for as long as its flow
        // keeps emitting; a single coroutine would never reach the second collect.
        viewModelScope.launch {
            rtaDataStore.getTFN().collect {
                _uiState.value = _uiState.value.build {
                    Log.e("TFN, ->", it)
                    this.trafficFileNumber = it
                }
            }
        }
        viewModelScope.launch {
            rtaDataStore.getLanguage().collect {
                _uiState.value = _uiState.value.build {
                    this.applicationLanguage = it
                }
            }
        }
    }

    /**
     * Routes the four component event kinds to their handlers; any other CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(event.key, event.value)
            }

            else -> {}
        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * Reset clears only the seasonal selection and leaves selectedVehiclePoD as it was; keys other
     * than these two do nothing.
     */
    private fun handleClickActionEvent(key: String) {
        if (key == SeasonalParkingSwitchPlatesKeys.ResetSelectedVehicle.name) {
            _uiState.value = _uiState.value.build {
                selectedVehicle = null
            }
        } else if (key == DeLinkEvents.LinkTrafficFile.name) {
            navigateToLinkTrafficFile()
        }
    }

    /**
     * The cast is unchecked, so a value whose type doesn't match its key throws
     * ClassCastException. A seasonal card with a null or empty vehicle list just clears the
     * selection, and a permit with no secondary vehicles clears the POD selection. A switch
     * request is sent only when there are vehicles to choose from.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        if (key == SeasonalParkingSwitchPlatesKeys.ActivateVehicleOnClick.name) {
            System.out.print(" removing called ")
            val data = value as SeasonalCardsResponse

            if (data.seasonalCard.vehicles?.vehicle.isNullOrEmpty()) {
                _uiState.value = _uiState.value.build {
                    selectedVehicle = null
                }
            } else {
                switchVehicleActivated(data)
            }
        } else if (key == PodParkingSwitchPlatesKeys.ActivateVehiclePodOnClick.name) {
            System.out.print(" removing called ")
            val data = value as PodPermitCardObject

            if (data.getSecondaryVehicles().isNotEmpty()) {
                switchVehicleActivatedPod(data)
            } else {
                _uiState.value = _uiState.value.build {
                    selectedVehiclePoD = null
                }
            }
        }
    }

    /**
     * Only the history key acts, and the string value is ignored; the history screen gets default
     * arguments.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == SeasonalParkingSwitchPlatesKeys.ViewHistoryOnCLick.name) {
            navController.navigate(
                ParkingDirection.navigateSeasonalParkingViewHistoryScreen(
                    SeasonalParkingSwitchPlatesHistoryArguments()
                ).destination,
            )
        }
    }

    /**
     * isLoading goes false on every emitted result, success or not. Only a success with data
     * replaces cardTypeList; a failure goes to parseErrorMessage and keeps the old list.
     */
    private fun getSeasonalCardTypes() {
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.getSeasonalCardTypes().collect {
                _uiState.value = _uiState.value.build {
                    isLoading = false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getCardTypes", it.data.toString())
                        it.data?.let { userData ->
                            _uiState.value = _uiState.value.build {
                                cardTypeList = userData.seasonalCardsListResponse
                                Log.e("Updated-> ",selectedVehiclesList.toString())
                            }
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    private fun getPodPermitsDetails() {
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.getPodPermitsCards().collect {
                _uiState.value = _uiState.value.build {
                    isLoading = false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getPodPermitsDetails", it.data.toString())
                        it.data?.let { userData ->
                            _uiState.value = _uiState.value.build {
                                // Re-encodes the response data as a map in JSON and parses it back
                                // as GetPodPermitsCardsResponse to get typed fields. When
                                // applications is null, podCardsList keeps its previous value.
                                var jsonInput = Gson().toJson(userData, LinkedHashMap::class.java)
                                val data =  Gson().fromJson(jsonInput, GetPodPermitsCardsResponse::class.java)

                                Log.e("getPodPermitsDetails2", data.toString())

                                data.getApplicationsWithDetails?.applications?.let {
                                    podCardsList = it
                                    Log.e("Updated-> ",selectedVehiclesListPoD.toString())
                                }
                            }
                            // Both branches call this after the POD result, so within this chain
                            // the card type request starts only after the POD response arrives. A
                            // success with null data ends the chain without loading card types.
                            getSeasonalCardTypes()
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)
                        getSeasonalCardTypes()
                    }
                }
            }
        }
    }

    /**
     * A null message leaves state untouched, so no sheet appears. A JSON body shows its
     * errorDescription; for example {"errorDescription":"Card expired"} shows Card expired. JSON
     * without that key shows Internal server error, and a body that isn't JSON shows the sheet
     * with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        if (networkResponse != null) {
            try {
                val jsonObj: JSONObject = JSONObject(networkResponse)

                _uiState.value = _uiState.value.build {
                    remoteErrorMessage =
                        if (jsonObj.has("errorDescription")) jsonObj.getString("errorDescription") ?: "" else "Internal server error"
                    isErrorSheetVisible = true
                    isError = true
                }
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build {
                    remoteErrorMessage =
                        ""
                    isErrorSheetVisible = true
                    isError = true
                }
            }
        }
    }

    private fun switchVehicleActivated(it: SeasonalCardsResponse) {
        // Picks the card's vehicle that equals the current selection. With no selection or no
        // match, data is null and every plate field falls back to 0, leaving the card number as
        // the only real value.
        val data =
            it.seasonalCard.vehicles?.vehicle?.firstOrNull { it == uiState.value.selectedVehicle }
        // Each plate string goes through Integer.parseInt: a plateNumber of "12345" becomes 12345
        // and a null plateCodeId becomes 0. A non-numeric string throws NumberFormatException
        // before the loading flag is set, and it propagates out through the event handler.
        val request = SeasonalCardRequest(
            plateCodeId = data?.plateCodeId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateNumber = data?.plateNumber?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateEmirateId = data?.plateEmirateId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateCategoryId = data?.plateCategoryId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            seasonalCardNumber = it.seasonalCard.cardNumber.toString()
        )
        Log.e("SwitchReq->", request.toString())

        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.switchVehicleActivated(request).collect {
                _uiState.value = _uiState.value.build {
                    isLoading = false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getCardTypes", it.data.toString())
                        // A successful seasonal switch reloads only the card types; the POD list
                        // isn't refreshed here.
                        getSeasonalCardTypes()
                    }

                    else -> {
                        parseSwitchVehicle(it.message)
                    }
                }
            }
        }
    }

    private fun switchVehicleActivatedPod(it: PodPermitCardObject) {
        // This uses the same matching as the seasonal path, with selectedVehiclePoD and the
        // permit's secondary vehicles. Values parse the same way, so a non-numeric id throws
        // NumberFormatException.
        val data = it.getSecondaryVehicles().firstOrNull { it == uiState.value.selectedVehiclePoD }
        data?.plateNumber?.let {
            Log.e("switchVehicleActivatedPod",
                it
            )
        }
        // For POD plates, sourceId feeds plateSource, typeId feeds plateType and colorId feeds
        // plateColor; permitNumber comes from the permit, not the plate, and is 0 when absent.
        val request = SwitchPodPermitActivatedRequest(
            plateSource = data?.sourceId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateType = data?.typeId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateColor = data?.colorId?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            plateNumber = data?.plateNumber?.let { it1 -> Integer.parseInt(it1) } ?: 0,
            permitNumber = it.applicationdetails?.applicationid?.let { it1 -> Integer.parseInt(it1) } ?: 0
        )
        Log.e("SwitchReq->", request.toString())

        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.switchVehicleActivatedPod(request).collect {
                _uiState.value = _uiState.value.build {
                    isLoading = false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getCardTypes", it.data.toString())
                        // Refreshing POD details also reloads the card types afterwards, because
                        // getPodPermitsDetails chains into getSeasonalCardTypes.
                        getPodPermitsDetails()
                    }

                    else -> {
                        parseSwitchVehicle(it.message)
                    }
                }
            }
        }
    }

    /**
     * Unlike parseErrorMessage, this checks errorCode first, then errorDescription on its own,
     * then falls back to Internal server error; a null message again changes nothing.
     */
    private fun parseSwitchVehicle(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        if (networkResponse != null) {
            try {
                val jsonObj: JSONObject = JSONObject(networkResponse)

                // An errorCode other than PARKING_SEASONAL_CARD.SWITCH_ACTIVATED_VEHICLE shows its
                // description, or a generic message, without refreshing the card list.
                if (jsonObj.has("errorCode")) {
                    // The code comparison ignores case. In this branch getString throws
                    // JSONException when errorDescription is missing, so the catch below shows an
                    // empty message, but the card type refresh has already started.
                    if (jsonObj.getString("errorCode")
                            .equals("PARKING_SEASONAL_CARD.SWITCH_ACTIVATED_VEHICLE", true)
                    ) {
                        getSeasonalCardTypes()
                        _uiState.value = _uiState.value.build {
                            remoteErrorMessage =
                                jsonObj.getString("errorDescription") ?: ""
                            isErrorSheetVisible = true
                            isError = true
                        }
                    } else {
                        _uiState.value = _uiState.value.build {
                            remoteErrorMessage =
                                if (jsonObj.has("errorDescription")) jsonObj.getString("errorDescription") ?: "" else "Internal server error"
                            isErrorSheetVisible = true
                            isError = true
                        }
                    }
                } else if (jsonObj.has("errorDescription")) {
                    _uiState.value = _uiState.value.build {
                        remoteErrorMessage =
                            jsonObj.getString("errorDescription") ?: ""
                        isErrorSheetVisible = true
                        isError = true
                    }
                } else {
                    _uiState.value = _uiState.value.build {
                        remoteErrorMessage =
                            "Internal server error"
                        isErrorSheetVisible = true
                        isError = true
                    }
                }
            } catch (e: JSONException) {
                // A body that isn't JSON, or a missing errorDescription in the matching-code
                // branch, ends here with an empty message and a visible sheet.
                _uiState.value = _uiState.value.build {
                    remoteErrorMessage =
                        ""
                    isErrorSheetVisible = true
                    isError = true
                }
            }
        }
    }

    /**
     * switchVehicleActivated later matches this stored vehicle by equality, so it must be set
     * before the ActivateVehicleOnClick event or the request carries zeros.
     */
    fun setSelectedVehicle(it: SeasonalCardVehicle) {
        _uiState.value = _uiState.value.build {
            selectedVehicle = it
        }
    }

    /**
     * switchVehicleActivatedPod matches this stored plate against the permit's secondary vehicles,
     * so it must be set before the ActivateVehiclePodOnClick event.
     */
    fun setSelectedVehiclePod(it: PlateDetails) {
        _uiState.value = _uiState.value.build {
            selectedVehiclePoD = it
        }
    }

    /**
     * Opens the POD terms screen with default arguments.
     */
    fun navigateToApplyForPod() {

        navController.navigate(
            ParkingDirection.navigatePodTermsScreenRoute(
                PodTermsScreenArguments()
            ).destination,
        )
    }

    /**
     * Opens the senior Emirati terms screen with default arguments.
     */
    fun navigateToApplyForSeniorEmirati() {

        navController.navigate(
            ParkingDirection.navigateSeniorEmiratiTermsScreen(
                SeniorEmiratiTermsScreenArguments()
            ).destination,
        )
    }

    /**
     * Opens the seasonal parking main screen with default arguments.
     */
    fun navigateToApplyForSeasonalPermitCard() {
        navController.navigate(
            ParkingDirection.navigateSeasonalParkingMainScreen(
                SeasonalParkingArguments()
            ).destination,
        )
    }

    /**
     * Reached only from the LinkTrafficFile click, and it passes no arguments.
     */
    private fun navigateToLinkTrafficFile() {
        navController.navigate(
            DashboardDirection.linkTrafficFile.destination,
        )
    }

    /**
     * Opens the service details destination with no arguments.
     */
    fun navigateToServices() {
        navController.navigate(
            ServicesDirection.serviceDetails.destination,
        )
    }
}
