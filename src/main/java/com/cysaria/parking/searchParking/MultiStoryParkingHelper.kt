/*
 * Runs the multi-story parking part of the parking search screen by reading and writing state held
 * in ParkingMainViewModel and navigating with the NavController. Each network call (zones, active
 * tickets, auto-payment check and toggle) raises isLoading, launches in viewModelScope and takes
 * the first value of a repository flow. It then clears the flag and either stores the data or
 * passes the message to parseErrorMessage. tempMultiStoryParkingZoneList holds the full fetched
 * zone list, while multiStoryZonesList in the UI state is the displayed copy that search and
 * favourite filters rebuild from it. The auto-payment calls find their ticket by matching the
 * selected zone's zoneId against multiStoryActiveTicketList, so both must be set before they run.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.MultiStoryBundle
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.CheckAutoPaymentRequest
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ToggleAutoPaymentRequest
import com.cysaria.parking.data.NavigationCoordinates
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every value it reads or writes lives in the view model passed in.
 */
class MultiStoryParkingHelper(private val viewModel: ParkingMainViewModel, private val navController: NavController) {

    /**
     * Only raises the flag; it is cleared by whichever request finishes later, not here.
     */
    fun startLoading() {
        viewModel.updateUiState { isLoading = true }
    }

    /**
     * When isMoveCamera is true, the camera moves to the zones once they are stored.
     */
    fun getMultiStoryZones(isMoveCamera: Boolean = false) {
        viewModel.updateUiState { isLoading = true }
        viewModel.viewModelScope.launch {
            try {
                // first() suspends until the repository flow emits once and ignores any later
                // emissions.
                val result = viewModel.parkingRepository.getMultiStoryZones().first()
                // Cleared before the branch, so success and error results both end loading.
                viewModel.updateUiState { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        // A success with null data leaves both lists and the camera unchanged.
                        result.data?.let {
                            viewModel.updateUiState { multiStoryZonesList = it }
                            // Kept as the unfiltered source that search and favourite filtering
                            // read from, so clearing a filter can restore every zone.
                            viewModel.tempMultiStoryParkingZoneList = it.toMutableList()
                            if(isMoveCamera) {
                                viewModel.moveCameraToMultiStoryZone()
                            }
                        }
                    }

                    else -> {
                        Log.e("error", result.message.toString())
                        Log.e("error", result.toString())
                        viewModel.parseErrorMessage(result.message)
                    }
                }
            } catch (ex: Exception) {
                viewModel.updateUiState { isLoading = false }
                viewModel.parseErrorMessage(ex.message)
            }
        }
    }

    /**
     * Stores the query and filters at once, so the list follows each change of the text.
     */
    fun updateSearch(searchValue: String) {
        viewModel.updateUiState { listSearchZone = searchValue }
        listViewSearchParkingForMultiStory()
    }

    /**
     * Filters the list, centres the map on an exact name match, then clears the query and restores
     * the full list.
     */
    fun searchOnMap(searchValue: String) {
        viewModel.updateUiState { listSearchZone = searchValue }
        listViewSearchParkingForMultiStory()

        // find compares with ==, so only an exact, case-sensitive name selects a zone; "Mall" does
        // not select "Mall A", although the contains filter above would list it.
        val searchZone = (viewModel.uiState.value as SearchParkingState).multiStoryZonesList.find {
            it.name == searchValue
        }
        searchZone?.let {
            viewMultiStoryParkingOnMap(searchZone)
        }

        // Runs whether or not a zone matched, so the list view always ends unfiltered.
        viewModel.updateUiState {
            listSearchZone = ""
            multiStoryZonesList = viewModel.tempMultiStoryParkingZoneList
        }
    }

    fun listViewSearchParkingForMultiStory() {
        val search = (viewModel.uiState.value as SearchParkingState).listSearchZone
        // An empty or all-space query shows the full list.
        if (search.isNotBlank() == true) {
            // A zone matches if its name or zoneName contains the query, ignoring case; a null
            // field counts as no match. Example: "park" matches a name of "City Parking".
            val listAfterSearch = viewModel.tempMultiStoryParkingZoneList.filter {
                it.name?.contains(
                    search,
                    ignoreCase = true
                ) == true || it.zoneName?.contains(search, ignoreCase = true) == true
            }

            viewModel.updateUiState {
                multiStoryZonesList = listAfterSearch
            }
        } else {
            viewModel.updateUiState {
                multiStoryZonesList = viewModel.tempMultiStoryParkingZoneList
            }
        }
    }

    fun updateSortByFavForMutliStory(focused: Boolean) {
        // Recomputes isFav for every zone from favouriteParkingZoneList and starts from the full
        // list, so any search filter is dropped and flags flipped by
        // updateStateOfFavItemMultiState are replaced.
        val list = viewModel.tempMultiStoryParkingZoneList.map {
            it.copy(
                isFav = viewModel.favouriteParkingZoneList.contains(
                    it.zoneId
                )
            )
        }

        // true keeps only favourite zones; false shows all zones with the fresh flags.
        val finalResult = if (focused) {
            list.filter {
                it.isFav
            }
        } else {
            list
        }

        viewModel.updateUiState {
            isSortByFavChecked = focused
            multiStoryZonesList = finalResult
        }
    }

    /**
     * Flips isFav only in the displayed list for the matching zoneId;
     * tempMultiStoryParkingZoneList is untouched.
     */
    fun updateStateOfFavItemMultiState(value: String) {
        viewModel.updateUiState {
            multiStoryZonesList = multiStoryZonesList.map {
                if (it.zoneId == value) {
                    it.copy(isFav = !it.isFav)
                } else {
                    it
                }
            }
        }
    }

    /**
     * Uses the zone's first geo location; with no location the coordinates become 0.0, 0.0.
     */
    fun saveNavigationCoordinates(it: MultiStoryZoneResponse) {
        viewModel.updateUiState {
            navigationCoordinates =
                NavigationCoordinates(
                     it?.geoLocations?.firstOrNull()?.latitude ?: 0.0,
                     it?.geoLocations?.firstOrNull()?.longitude ?: 0.0
                )
        }
    }

    /**
     * The ticket must be stored first, because navigateToPaymentSummary reads selectedMSCPTicket
     * from the state.
     */
    fun setSelectedActiveTicket(selectedMSCPTicket: ActiveTicketMultiStoryResponse) {
        viewModel.updateUiState {
            this.selectedMSCPTicket = selectedMSCPTicket
        }

        navigateToPaymentSummary()
    }

    fun navigateToPaymentSummary() {
        // Built from current state: the selected ticket's mscpVpid and the selected zone's
        // gracePeriod, or an empty string when no zone is selected.
        val multiStoryBundle = MultiStoryBundle(
            (viewModel._uiState.value as SearchParkingState).selectedMSCPTicket.mscpVpid,
            gracePeriod = (viewModel._uiState.value as SearchParkingState).selectedMultiStoryZone?.gracePeriod ?: ""
        )
        val parkingFilter = ParkingFilter.MultiStory
        val initiatePurchase = InitiatePurchase(parkingFilter = parkingFilter, mscpBundle = multiStoryBundle)
        navController.navigate(ParkingDirection.paymentSummary(initiatePurchase).destination)
    }

    fun viewMultiStoryParkingOnMap(it: MultiStoryZoneResponse) {
        val lat = it?.geoLocations?.firstOrNull()?.latitude ?: 0.0
        val long = it?.geoLocations?.firstOrNull()?.longitude ?: 0.0

        // The map path is chosen by deviceType; any other value moves no camera but still shows
        // the map and the selection.
        if (viewModel.deviceType == "ANDROID_GMS") {
            // Zoom level 17 is passed together with the coordinates.
            viewModel.onCameraPositionChange(
                lat ?: 0.0, long ?: 0.0, 17f
            )

        } else if (viewModel.deviceType == "HUAWEI") {
            viewModel.hMSParkingHelper?.onCameraChangePosition(
                lat ?: 0.0, long ?: 0.0
            )

            // flag the Huawei map to move
            viewModel._uiState.value = (viewModel.uiState.value as SearchParkingState).build {
                isHuaweiMapMove = true
            }
        }

        // For every device type, switches to the map view and records the zone, which
        // onClickedDirection and navigateToPaymentSummary later read.
        viewModel.updateUiState {
            isShowMapView = true
            selectedMultiStoryZone = it
        }
    }

    fun getMultiStoryActiveTickets() {
        viewModel.updateUiState { isLoading = true }
        val activeTicketRequest = ActiveTicketMultiStoryRequest("", "", "", "")
        viewModel.viewModelScope.launch {
            try {
                // The request is built with four empty fields.
                val result = viewModel.parkingRepositoryCommon.getActiveTicketsForMultiStory(
                    activeTicketRequest
                ).first()
                viewModel.updateUiState { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        // A success with null data keeps the previous ticket list.
                        result.data?.let {
                            viewModel.updateUiState { multiStoryActiveTicketList = it }
                        }
                    }

                    else -> {
                        viewModel.parseErrorMessage(result.message)
                    }
                }
            } catch (ex: Exception) {
                // Here an exception only clears loading; no error message is parsed.
                viewModel.updateUiState { isLoading = false }
            }
        }
    }

    fun toggleAutoPayment(isEnable: Boolean = false) {
        // Finds the active ticket for the selected zone; with no match nothing is sent and
        // isLoading is not touched.
        val ticket = (viewModel._uiState.value as SearchParkingState).multiStoryActiveTicketList.find {
            it.zoneId == (viewModel._uiState.value as SearchParkingState).selectedMultiStoryZone?.zoneId
        }

        ticket?.let {

            viewModel.updateUiState { isLoading = true }

            // Plate ids are held as strings on the ticket and parsed with toInt for the request.
            val toggleAutoPaymentRequest = ToggleAutoPaymentRequest(
                plateNumber = it.plateNumber,
                plateEmirateId = it.plateEmirateId.toInt(),
                plateCategoryId = it.plateCategoryId.toInt(),
                plateCodeId = it.plateCodeId.toInt(),
                enableAutoDeduction = isEnable
            )
            viewModel.viewModelScope.launch {
                try {
                    val result =
                        viewModel.parkingRepository.toggleAutoPayment(toggleAutoPaymentRequest).first()
                    viewModel.updateUiState { isLoading = false }
                    when (result) {
                        is NetworkResult.Success -> {
                            result.data?.let {
                                // Only the first response item is read, and an empty value leaves
                                // state unchanged. Example: "true" is stored as "Y"; "false" or
                                // any other text is stored as "N".
                                if (it[0].autoPaymentDeductionEnabled.isNotEmpty()) {
                                    val value =
                                        if (it[0].autoPaymentDeductionEnabled == "true") "Y" else "N"
                                    viewModel.updateUiState { autoPaymentDeductionEnabledMSCP = value }
                                }
                            }
                        }

                        else -> {
                            Log.e("error", result.message.toString())
                            Log.e("error", result.toString())
                            viewModel.parseErrorMessage(result.message)
                        }
                    }
                } catch (ex: Exception) {
                    viewModel.updateUiState { isLoading = false }
                    viewModel.parseErrorMessage(ex.message)
                }
            }
        }
    }

    fun checkAutoPaymentStatus() {
        // Same zone-to-ticket lookup as toggleAutoPayment.
        val ticket = (viewModel._uiState.value as SearchParkingState).multiStoryActiveTicketList.find {
            it.zoneId == (viewModel._uiState.value as SearchParkingState).selectedMultiStoryZone?.zoneId
        }

        ticket?.let {

            viewModel.updateUiState { isLoading = true }

            val checkAutoPaymentRequest = CheckAutoPaymentRequest(
                plateNumber = it.plateNumber,
                plateEmirateId = it.plateEmirateId.toInt(),
                plateCategoryId = it.plateCategoryId.toInt(),
                plateCodeId = it.plateCodeId.toInt()
            )
            viewModel.viewModelScope.launch {
                try {
                    val result =
                        viewModel.parkingRepository.checkAutoPaymentStatus(checkAutoPaymentRequest).first()
                    viewModel.updateUiState { isLoading = false }
                    when (result) {
                        is NetworkResult.Success -> {
                            result.data?.let {
                                // Stored as returned, without the Y/N mapping that
                                // toggleAutoPayment applies.
                                viewModel.updateUiState { autoPaymentDeductionEnabledMSCP = it[0].autoPaymentDeductionEnabled }
                            }
                        }

                        else -> {
                            Log.e("error", result.message.toString())
                            Log.e("error", result.toString())
                            viewModel.parseErrorMessage(result.message)
                        }
                    }
                } catch (ex: Exception) {
                    // Only clears loading; no error message is parsed.
                    viewModel.updateUiState { isLoading = false }
                }
            }
        }

    }

    fun selectedMultiStoryZone(desiredZoneId: String) {
        // Both selections change in one state update. A zone missing from the displayed list, such
        // as one hidden by a search, changes nothing, and when no ticket matches, the previous
        // selectedMSCPTicket stays.
        viewModel.updateUiState {
            multiStoryZonesList.find {
                it.zoneId == desiredZoneId
            }?.let {
                selectedMultiStoryZone = it

                multiStoryActiveTicketList.find {
                    it.zoneId == desiredZoneId
                }?.let {
                    selectedMSCPTicket = it
                }
            }
        }
    }

    fun navigateToParkingTopUp() {
        navController.navigate(ParkingDirection.parkingRecharge.destination)
    }

    fun navigateToManageVehicle() {
        navController.navigate(ParkingDirection.manageVehicleNavCommand.destination)
    }

    fun onClickedDirection() {
        // Reads the selection from _uiState rather than from the builder, and falls back to 0.0,
        // 0.0 when no zone or location is set.
        viewModel.updateUiState {
            val selectedMultiStoryZone =
                (viewModel._uiState.value as SearchParkingState).selectedMultiStoryZone
            navigationCoordinates = NavigationCoordinates(
                selectedMultiStoryZone?.geoLocations?.firstOrNull()?.latitude ?: 0.0,
                selectedMultiStoryZone?.geoLocations?.firstOrNull()?.longitude ?: 0.0,
            )
        }
    }
}
