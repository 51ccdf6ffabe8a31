/*
 * Holds the seasonal parking main screen's state in one MutableStateFlow and changes it only by
 * copying it through build. From creation it follows the data store's traffic file number and user
 * type. The screen's click events reach handleCommonEventListener, which either toggles the
 * category or starts the vehicle fetch. A successful fetch that returns vehicles moves on to the
 * payment plans screen through navController, so setController must be called before any fetch can
 * finish; a failed fetch is turned into remoteErrorMessage.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.repository.ParkingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/** Seasonal parking main screen: the user's traffic file, the permit category and the vehicles a permit can be applied for. */
class SeasonalParkingViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository,
    private val locationTracker: LocationTracker
) : ViewModel() {

    val viewState = MutableStateFlow(SeasonalParkingState())
    /**
     * The screen reads this read-only view, while writes go through viewState.
     */
    val uiState: StateFlow<SeasonalParkingState> = viewState

    lateinit var navController: NavController

    /**
     * Both collectors run for the view model's lifetime and are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            rtaDataStore.getTFN().collect { tfn ->
                viewState.value = viewState.value.build {
                    trafficFileNumber = tfn
                    // A user counts as logged in exactly when a traffic file number is stored, so
                    // an empty number gives false.
                    isUserLoggedIn = tfn.isNotEmpty()
                }
            }
        }
        viewModelScope.launch {
            rtaDataStore.getUserType().collect { type ->
                viewState.value = viewState.value.build { userType = type }
            }
        }
    }

    fun setController(controller: NavController) {
        navController = controller
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Keys are compared as enum names. A click with any other key, and any other event type,
        // is ignored.
        when (event) {
            is CommonEvent.ComponentClickedEvent -> when (event.key) {
                SeasonalParkingKeys.CategoryEnableAOnClick.name ->
                    viewState.value = viewState.value.build { categoryEnableA = !categoryEnableA }
                // Both apply buttons lead to the same vehicle fetch.
                SeasonalParkingKeys.ApplyOrRenewOnClick.name,
                SeasonalParkingKeys.ApplyContinueBtnOnClick.name -> fetchSeasonalVehicles()
            }
            is CommonEvent.ComponentFocusedEvent ->
                if (event.key == SeasonalParkingKeys.IsPermissionSheetVisible.name) {
                    viewState.value = viewState.value.build { isPermissionDenySheetVisible = event.focused }
                }
            else -> {}
        }
    }

    /** Loads the vehicles a permit can cover; with none the no-vehicle sheet opens, else the payment plans follow. */
    fun fetchSeasonalVehicles() {
        viewModelScope.launch {
            viewState.value = viewState.value.build { isLoading = true }
            // Every emission ends loading. A Success stores the list, reading null as empty; any
            // other result goes to parseErrorMessage. For example, zero vehicles set
            // isNoVehicleSheetVisible and the user stays on the screen, while two vehicles clear
            // that flag and navigate.
            parkingRepository.getSeasonalVehicles().collect { result ->
                viewState.value = viewState.value.build { isLoading = false }
                if (result is NetworkResult.Success) {
                    val vehicles = result.data.orEmpty()
                    viewState.value = viewState.value.build {
                        seasonalParkingVehiclesList = vehicles
                        isNoVehicleSheetVisible = vehicles.isEmpty()
                    }
                    if (vehicles.isNotEmpty()) navigateToPaymentPlans()
                } else {
                    parseErrorMessage(result.message)
                }
            }
        }
    }

    private fun navigateToPaymentPlans() {
        val gson = Gson()
        // The Gson round trip turns the list into JSON and back, so the copies below are built
        // from new instances. JSON keeps array order, which lets served[i] pair each copy with the
        // vehicle it came from.
        val served = viewState.value.seasonalParkingVehiclesList
        // the service names the plate's category and code ids plateCategoryId and plateCodeId
        val vehicles: List<SeasonalParkingVehiclesList> = gson.fromJson<List<SeasonalParkingVehiclesList>>(
            gson.toJson(served),
            object : TypeToken<List<SeasonalParkingVehiclesList>>() {}.type
        ).mapIndexed { i, vehicle ->
            val plate = served[i].plateInfo
            // Non-numeric or missing code ids become 0: plateCodeId "12" gives 12, while "A" or
            // null gives 0. A null plateInfo gives an empty category code.
            vehicle.copy(plateInfo = vehicle.plateInfo.copy(
                plateCategoryCode = plate?.plateCategoryId.orEmpty(), plateCode = plate?.plateCodeId?.toIntOrNull() ?: 0
            ))
        }
        // categoryEnableA chooses permit category A, otherwise B.
        navController.navigate(
            ParkingDirection.navigateSeasonalPaymentPlansScreen(
                SeasonalParkingPaymentPlanArguments(
                    permitCategory = if (viewState.value.categoryEnableA) "A" else "B",
                    seasonalParkingVehiclesList = vehicles
                )
            ).destination
        )
    }

    /**
     * A JSON body with errorDescription gives that text, and JSON without it gives an empty
     * string, shown as "error". Plain text such as Timeout fails to parse and is shown as it is.
     * Null becomes an empty string, fails to parse, and also ends as "error".
     */
    private fun parseErrorMessage(networkResponse: String?) {
        val message = try {
            JSONObject(networkResponse ?: "").optString("errorDescription")
        } catch (e: JSONException) {
            networkResponse.orEmpty()
        }
        viewState.value = viewState.value.build {
            remoteErrorMessage = message.ifEmpty { "error" }
            isError = true
        }
    }

    /**
     * Clears the message and hides the remote error sheet; isError is left unchanged.
     */
    fun resetErrorState() {
        viewState.value = viewState.value.build {
            remoteErrorMessage = ""
            isRemoteErrorSheetVisible = false
        }
    }

    fun resetNoVehicleSheetState() {
        viewState.value = viewState.value.build { isNoVehicleSheetVisible = false }
    }
}
