package com.cysaria.vldl.plates.vehiclePlateReplacement.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.navigation.plates.changePlateNumber.ReviewInformationChangePlateNumberRoute
import com.cysaria.vldl.navigation.plates.thirdPlaterNumber.ThirdPlateDesignScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPlateDetailScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPlateDetailScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@HiltViewModel
class PlateReplacementMainViewModel @Inject constructor(
    private val licenseCommonRepo: VLDLCommonRepository
) : ViewModel() {

    private var navController: NavController? = null
    private var shareViewModel: PlateReplacementSharedViewModel? = null
    /**
     * Holds the last non-empty response list; read only when the user moves on.
     */
    private var tempSaveVehicleList: List<VehicleLicenseResponse>? = null
    internal val uiState: PlateReplacementMainUiState = PlateReplacementMainUiState()

    fun getUiState(): PlateReplacementMainUiState = uiState

    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        navController: NavController,
        extra: PlateReplacementMainScreenRouteExtra,
    ) {
        this.shareViewModel = sharedViewModel
        this.navController = navController
        // Each call starts a new fetch, so calling this again reloads the list and shows the
        // loader again.
        getRenewVehicleList(extra)
    }

    private fun getRenewVehicleList(plateMainScreenRouteExtra: PlateReplacementMainScreenRouteExtra) {
        updateLoaderState(isLoading = true)
        viewModelScope.launch {
            // Only the first emission of the flow is taken, so later emissions from the repository
            // never update this screen; the loader is cleared before the result is checked so it
            // hides on both success and error.
            val renewVehicleResponse: NetworkResult<List<VehicleLicenseResponse>> = licenseCommonRepo.getVehicleToPlateManagement().first()
            updateLoaderState()
            when (renewVehicleResponse) {
                is NetworkResult.Success -> {
                    val vehicleList = renewVehicleResponse.data
                    // A successful but null or empty list leaves the previous vehicle list and the
                    // cached responses untouched and shows no error.
                    if (!vehicleList.isNullOrEmpty()) {
                        // Kept so the full response for the chosen vehicle can be looked up again
                        // on Next; the ui model carries only display fields.
                        tempSaveVehicleList = vehicleList
                        // The list position becomes the plate index, so indexes follow the server
                        // order, e.g. the third vehicle gets index 2.
                        val vehicleDetails: List<PlateVehicleDetailDataImp> = vehicleList.mapIndexed { index, vehicleDetailResponse ->
                            // mapping the data into ui model
                            vehicleDetailResponse.toPlateVehicleDetailDataImp(index)
                        }
                        uiState.plateDetailsVehicleLists.value = vehicleDetails
                    }
                }

                else -> updateErrorState(errorEntity = renewVehicleResponse.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    /**
     * Every missing field maps to "", so a partial response still renders instead of failing; logo
     * and size parse from "" when the metal plate details are absent.
     */
    private fun VehicleLicenseResponse.toPlateVehicleDetailDataImp(index: Int): PlateVehicleDetailDataImp = PlateVehicleDetailDataImp(
        brandName = vehicleSummaryInfo?.manufacturer?.name ?: "",
        expiryDate = licenseSummary?.expiryDate ?: "",
        model = vehicleSummaryInfo?.manufacturer?.model?.year ?: "",
        color = vehicleSummaryInfo?.color?.firstOrNull()?.name ?: "",
        plateDetails = PlateInfoDataForPMS(
            plateNumber = plateSummary?.plateNumberDetails?.plateNumber ?: "",
            plateCategoryCode = plateSummary?.plateNumberDetails?.plateCategory?.code ?: "",
            plateCode = plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
            plateId = index,
            logo = PlateLogo.fromString(plateSummary?.metalPlateDetails?.plateLogoType ?: ""),
            frontPlateSize = PlateSize.fromString(plateSummary?.metalPlateDetails?.frontPlateSize ?: ""),
        ),
        chassisNumber = vehicleSummaryInfo?.chassisNumber ?: "",
    )

    /**
     * Handles the selection of a vehicle item.
     * This function is called when a user selects a vehicle from the list of vehicles.
     *
     * @param plateVehicleDetailDataImp The selected vehicle item containing the plate details.
     */
    internal fun onVehicleSelected(plateVehicleDetailDataImp: PlateVehicleDetailDataImp) {
        uiState.selectedVehicleItem.value = plateVehicleDetailDataImp
    }

    /**
     * Updates the loader state based on current api call
     *
     * @param isLoading Indicates whether the content is currently loading.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * Sets the error state in the UI state.
     * @param errorEntity The error entity describing the error, or null to use a default one.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null error is replaced with a default ErrorEntity so the observed value is never null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    /**
     * Resets the error state.
     * Sets the error entity to a default one and hides the error bottom sheet.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(null, isShowErrorBottomSheet = false)
    }

    /**
     * Without a navController, set in setInitialData, the click does nothing and no vehicle is
     * saved to the shared view model.
     */
    internal fun onClickNextButton(journeyType: PlateManagementJourneyType) {
        val navController = navController ?: return
        // Must run before navigating so the next screen finds the selected vehicle in the shared
        // view model.
        saveVehicleInformation() // save the selected vehicle data to shared vm
        navigateBasedOnJourneyType(navController, journeyType)
    }

    /**
     * Saves the selected vehicle's information to the shared ViewModel.
     *
     * This function is called when the user proceeds to the next step in the workflow.
     * It retrieves the selected vehicle item and its details from the UI state,
     * looks up any corresponding saved vehicle data, and
     * stores the chassis number and vehicle license response in the shared ViewModel for further processing.
     */
    private fun saveVehicleInformation() {
        val selectedItem: PlateVehicleDetailDataImp? = uiState.selectedVehicleItem.value

        val chassisNumber: String = selectedItem?.chassisNumber ?: ""

        // Matches on license id against the plate id of the selected item; if none matches, or
        // nothing was selected, or the list was never loaded, null is saved to the shared view
        // model while the chassis number still falls back to "".
        val vehicleLicenseResponse: VehicleLicenseResponse? = tempSaveVehicleList?.find { vehicleLicenseResponse ->
            vehicleLicenseResponse.licenseSummary?.id == selectedItem?.plateDetails?.plateId
        }

        shareViewModel?.saveVehicle(
            vehicleLicenseResponse,
            chassisNumber
        )
    }

    /**
     * Navigates to the next screen based on the given journey type.
     *
     * @param navController The NavController to handle navigation.
     * @param journeyType The selected PlateManagementJourneyType that determines the next route.
     */
    private fun navigateBasedOnJourneyType(
        navController: NavController,
        journeyType: PlateManagementJourneyType
    ) {
        when (journeyType) {
            PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> navigateToReviewPlateDetail(navController)

            PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> navigateToReviewInformationChangePlate(navController)

            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
                navigateToThirdPlateDesign(navController)
            }

            PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
                // Choosing this journey throws and crashes the click handler instead of
                // navigating.
                throw NotImplementedError("Navigation not implemented")
            }

            else -> Unit
        }
    }

    /**
     * Navigates to the Review Plate Detail screen for the REPLACE_OR_LOST_PLATE journey.
     *
     * @param navController The NavController to handle navigation.
     */
    private fun navigateToReviewPlateDetail(navController: NavController) {
        ReviewPlateDetailScreenRoute.navigateTo(
            navController = navController,
            extra = ReviewPlateDetailScreenRouteExtra(
                journeyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
            )
        )
    }

    /**
     * Navigates to the "Review Information for Change of Plate Number" screen.
     *
     * This function extracts the `chassisNumber` from the selected vehicle item in the UI state
     * and uses it to navigate to the review screen where users can verify their plate change details.
     *
     * @param navController The NavController used to perform the navigation.
     */
    private fun navigateToReviewInformationChangePlate(navController: NavController) {
        val selectedItem = uiState.selectedVehicleItem.value
        // With no selection the route receives "" as the chassis number.
        val chassisNumber = selectedItem?.chassisNumber ?: ""

        ReviewInformationChangePlateNumberRoute.navigateTo(
            navController = navController,
            extra = chassisNumber
        )
    }

    /**
     * Navigates to the "Add Third Plate Number" screen.
     *
     * This function extracts the `chassisNumber` from the currently selected vehicle
     * item in the UI state and navigates to the Third Plate Design screen,
     * passing the chassis number as an argument.
     *
     * @param navController The [NavController] used to perform the navigation.
     */
    private fun navigateToThirdPlateDesign(navController: NavController) {
        val selectedItem = uiState.selectedVehicleItem.value
        // With no selection the route receives "" as the chassis number.
        val chassisNumber = selectedItem?.chassisNumber ?: ""

        ThirdPlateDesignScreenRoute.navigateTo(
            navController = navController,
            extra = chassisNumber
        )
    }
}
