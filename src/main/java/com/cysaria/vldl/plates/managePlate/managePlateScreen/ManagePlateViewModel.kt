/*
 * Backs the manage-plate screen. It loads the user's plates, reserved plate requests, awarded
 * auctions and traffic file number into one StateFlow of ManagePlateStates, filters the loaded
 * plates, and turns screen actions into navigation. setController must run first: it stores the
 * NavController that every navigating action reads, and it either applies an incoming filter or
 * starts all four loads. Owned plates are kept unfiltered in originalOwnedPlates, and both filters
 * start from that copy, so a new filter replaces the last one rather than narrowing it. Every
 * state change goes through updateUiState.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.managePlate.ManagePlateRenewReservedPlateRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlate
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ManagePlateViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; screens observe the read-only uiState view of the
     * same flow.
     */
    private val _uiState = MutableStateFlow(ManagePlateStates())
    val uiState: StateFlow<ManagePlateStates> = _uiState

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException, so
     * any navigating action must come after setController.
     */
    lateinit var navController: NavController
    /**
     * Holds the full list from the last successful getPlate. It is empty until then, so filtering
     * before that load yields an empty list.
     */
    private var originalOwnedPlates: List<PlatesInfo> = emptyList()

    fun setController(controller: NavController, filterArgument: FilterArgument?) {
        navController = controller
        // With a filter argument, only the filter runs and no load starts. It works on whatever
        // this instance has already loaded.
        if (filterArgument != null) {
            applyFilter(filterArgument)
            return
        }
        // Each load launches its own coroutine, so the four run independently and update separate
        // fields of the state.
        getPlate()
        getReservedPlate()
        getAwardedAuctions()
        getTrafficFile()
    }

    private fun getTrafficFile() {
        val tfFlow = rtaDataStore.getTFN()
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so each traffic file number the data
            // store emits replaces the one in state.
            tfFlow.collect { tfn ->
                updateUiState { copy(trafficFileNumber = tfn) }
            }
        }
    }

    fun onAction(key: ManagePlateKeys, value: Any?) {
        when (key) {
            ManagePlateKeys.OnSelectCategory -> {
                // A null value becomes the text "null", which matches no category, so the list
                // stays as it is.
                localFilter(value.toString())
            }

            ManagePlateKeys.OnQuickLinkClick -> {
                // value must be a PlatesInfo. It is saved here so that choice 0 of
                // OnQuickLinkChoose can pass it to the renew route.
                updateUiState { copy(isQuickLinkSheet = true, platesInfo = value as PlatesInfo) }
            }

            ManagePlateKeys.OnCloseQuickLinkSheet -> {
                updateUiState { copy(isQuickLinkSheet = false) }
            }

            ManagePlateKeys.OnQuickLinkChoose -> {
                // value must be an Int. Any value other than 0, 1 or 2 does nothing.
                when (value as Int) {
                    0 -> {
                        // Uses the plate saved by OnQuickLinkClick, so that click must come before
                        // this choice.
                        ManagePlateRenewReservedPlateRoute.navigateTo(
                            navController,
                            uiState.value.platesInfo
                        )
                    }

                    1 -> {
                        PlateTransferInProgressRoute.navigateTo(navController)
                    }

                    2 -> {
                        PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
                    }
                }
            }

            ManagePlateKeys.OnBuyNewPlate -> {
                PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
            }

            else -> {}
        }
    }

    private fun localFilter(category: String) {
        // Category names must match exactly, including case. Any other name leaves allPlateList
        // unchanged.
        when (category) {
            "Reserved" -> updateUiState {
                copy(
                    allPlateList = originalOwnedPlates.filter { it.plateTypeCode == "Reserved" }
                )
            }

            "Owned" -> updateUiState {
                copy(
                    allPlateList = originalOwnedPlates.filter { it.plateTypeCode == "Owned" }
                )
            }

            "On A Vehicle" -> {
                // The uppercase form is "ON A VEHICLE", with its spaces kept, and it must equal
                // metalPlateStatus exactly.
                val vehicleStatus = "On A Vehicle".uppercase()
                updateUiState {
                    copy(
                        allPlateList = originalOwnedPlates.filter { it.metalPlateStatus == vehicleStatus }
                    )
                }
            }
        }
    }


    /**
     * Fetches the reserved plates list from the repository.
     * Updates the UI state with the reserved plates upon successful retrieval.
     * Handles errors related to loading and fetching plates.
     */
    private fun getReservedPlate() =
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            val result = plateRepository.getReservedPlate()
            result.collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // Null data gives an empty list. The result goes into requestedList only,
                        // not originalOwnedPlates, so reserved requests are outside both filters.
                        val plateNumbers = result.data?.map { it.toPlatesInfo() }.orEmpty()
                        updateUiState { copy(requestedList = plateNumbers) }
                    }

                    else -> {
                        // Any non-success result shows the error sheet, with result.message as the
                        // raw text.
                        handleErrorResponse(result.message)
                    }
                }
            }
        }

    /**
     * Fetches the awarded auctions from the repository.
     * Handles loading and error states accordingly.
     */
    private fun getAwardedAuctions() =
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            // isLoading is a single flag that getPlate, getReservedPlate and getAwardedAuctions
            // all set and clear.
            val result = plateRepository.getAwardedAuctions()
            result.collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                    }

                    else -> {
                        handleErrorResponse(result.message)
                    }
                }
            }
        }

    /**
     * Fetches the user's plate data from the repository and updates the UI state.
     * Handles loading, success, and error states appropriately.
     */
    private fun getPlate() =
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            val result = plateRepository.getUserPlate()
            result.collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // Null entries in userPlates are dropped. For example, [a, null, b] gives
                        // two plates and a totalPlate of "2".
                        val platesInfo =
                            result.data?.userPlates?.mapNotNull { it?.toPlatesInfo() }.orEmpty()
                        // The full list is stored before the state update, so any filter applied
                        // afterwards starts from all loaded plates.
                        originalOwnedPlates = platesInfo
                        // totalPlate counts the unfiltered list, and neither filter rewrites it.
                        updateUiState {
                            copy(
                                totalPlate = "${originalOwnedPlates.size}",
                                allPlateList = platesInfo
                            )
                        }
                    }

                    else -> {
                        handleErrorResponse(result.message)
                    }
                }
            }
        }

    /**
     * Renews are reached through reserved plates of this shape. plateTypeCode here comes from the
     * requested status name, and totalPrice becomes its string form (amount), which is "null" when the
     * price is null.
     */
    private fun PlateNumber.toPlatesInfo(): PlatesInfo {
        // postedDate is used as purchaseDate, and plateCharacter comes from the nested plate code.
        // metalPlateStatus, expiryReservedDate and pprTrfId are not passed.
        return PlatesInfo(
            id = plateRefNo,
            plateNo = plateNumber,
            plateCharacter = plateCategory?.plateCode?.code,
            plateCategory = plateCategory?.name,
            numberPlateStatus = plateNumberStatus?.name,
            purchaseDate = postedDate,
            plateCategoryCode = plateCategory?.code,
            plateTypeCode = plateRequestedStatus?.name,
            requestedDate = requestedDate,
            amount = totalPrice.toString()
        )
    }

    /**
     * Copies each field one to one. requestedDate and amount are not passed.
     */
    private fun UserPlate.toPlatesInfo(): PlatesInfo {
        return PlatesInfo(
            id = id,
            plateNo = plateNo,
            plateCharacter = plateCharacter,
            plateCategory = plateCategory,
            purchaseDate = purchaseDate,
            numberPlateStatus = numberPlateStatus,
            metalPlateStatus = metalPlateStatus,
            plateCategoryCode = plateCategoryCode,
            plateTypeCode = plateTypeCode,
            expiryReservedDate = expiryReservedDate,
            pprTrfId = pprTrfId
        )
    }

    fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    fun handleErrorResponse(networkResponse: String?) {
        // The raw message, which may be null, is turned into display text by
        // ErrorUtils.parseErrorMessage.
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState {
            // Also clears isLoading, so the loading state ends whenever the error sheet opens.
            copy(isLoading = false, isShowErrorBottomSheet = true, errorEntity = ErrorEntity(errorMessage = errorMessage))
        }
    }

    fun resetErrorState() {
        // Clears only the two error fields that handleErrorResponse sets. isLoading stays as it
        // is.
        updateUiState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }

    private fun updateUiState(update: ManagePlateStates.() -> ManagePlateStates) {
        // The lambda receives the current state as its receiver and returns a changed copy, which
        // then replaces the flow's value.
        _uiState.value = _uiState.value.update()
    }

    private fun applyFilter(filterArgument: FilterArgument) {
        // The reset branch needs plateStatus to be non-null and empty. A null plateStatus falls to
        // the else branch, where every check passes, so the result is the same full list.
        val filtered = if (filterArgument.plateNumber.isEmpty() &&
            filterArgument.plateCategory.isEmpty() &&
            filterArgument.plateCode.isEmpty() &&
            filterArgument.plateStatus?.isEmpty() == true
        ) {
            originalOwnedPlates // Reset to original
        } else {
            originalOwnedPlates.filter { plate ->
                val statusList = filterArgument.plateStatus
                // Matching any one listed status is enough, so the statuses combine as OR.
                val statusMatch =
                    statusList.isNullOrEmpty() || statusList
                        .any { status ->
                            val statusKey = status.replace(" ", "").uppercase()
                            // Spaces are removed and the text uppercased, so "On A Vehicle"
                            // becomes "ONAVEHICLE".
                            when (statusKey) {
                                // Matches when numberPlateStatus equals the normalized key
                                // exactly.
                                plate.numberPlateStatus -> plate.numberPlateStatus?.replace(
                                    " ",
                                    ""
                                )?.uppercase() == plate.numberPlateStatus

                                // Otherwise plateTypeCode or metalPlateStatus is normalized the
                                // same way and compared. For example, a metalPlateStatus of "ON A
                                // VEHICLE" becomes "ONAVEHICLE" and matches.
                                statusKey -> {
                                    plate.plateTypeCode?.replace(" ", "")
                                        ?.uppercase() == statusKey
                                            || plate.metalPlateStatus?.replace(" ", "")
                                        ?.uppercase() == statusKey

                                }

                                else -> {
                                    false
                                }
                            }
                        }

                // Comparison is exact and case-sensitive. An empty criterion accepts every plate.
                val numberMatch = filterArgument.plateNumber.isEmpty() ||
                        plate.plateNo == filterArgument.plateNumber

                val categoryMatch = filterArgument.plateCategory.isEmpty() ||
                        plate.plateCategory == filterArgument.plateCategory

                // The plate code criterion is checked against plateCharacter.
                val codeMatch = filterArgument.plateCode.isEmpty() ||
                        plate.plateCharacter == filterArgument.plateCode

                // Status, number, category and code must all hold for a plate to stay.
                statusMatch && numberMatch && categoryMatch && codeMatch
            }
        }

        // Replaces only allPlateList, so totalPlate keeps the full count.
        updateUiState { copy(allPlateList = filtered) }
    }
}
