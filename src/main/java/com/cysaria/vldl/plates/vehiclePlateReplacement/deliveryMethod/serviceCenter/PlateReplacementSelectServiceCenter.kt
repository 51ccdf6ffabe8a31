/*
 * Shows the service-center picker for the plate-replacement flow as a list or map. It collects the
 * view model's UI state, and on first composition hands the view model the nav controller, the
 * route extra and the shared view model. The common places screen fetches centers via getApi and
 * converts them with getApiResultList. The error sheet and the full-screen loader are both driven
 * by that same state.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.places.CommonPlacesListOrMapScreen
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType

@Composable
fun PlateReplacementSelectServiceCenter(
    viewModel: PlateReplacementSelectServiceCenterViewModel,
    navController: NavController,
    placeReplacementExtra: RPlateReplacementServiceCenterScreenRouteExtra
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    // The shared view model comes from the main plate-replacement route through this
    // navController, not from this screen.
    val sharedViewModel =
        PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController = navController)
    LaunchedEffectOneTime {
        viewModel.setInitialData(
            navController,
            placeReplacementExtra,
            sharedViewModel
        )
    }
    // With no errorEntity the message is an empty string and the code is null; dismissing calls
    // the view model to reset the flag.
    GeneralErrorBottomSheet(
        errorMessage = uiState.value.errorEntity?.errorMessage.orEmpty(),
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.value.isShowErrorMessage,
        code = uiState.value.errorEntity?.errorHttpCode
    )
    // Each response becomes a CommonPlaceModel keyed by its trade license number. Only the first
    // times entry shows in the description. A missing or unparsable coordinate such as "abc"
    // becomes 0.0.
    CommonPlacesListOrMapScreen(
        titleRes = getScreenTitleFromJourneyType(placeReplacementExtra.journeyType),
        selectPlaceButtonTitle = stringResource(CommonR.string.common_select),
        navController = navController,
        getApi = {
            viewModel.getCenterList(
                placeReplacementExtra.applicationRefNo.orEmpty(),
                placeReplacementExtra.journeyType
            )
        },
        getApiResultList = { serviceCenterResponse ->
            serviceCenterResponse.map { response ->
                CommonPlaceModel(
                    id = response.tradeLicenseNumber.orEmpty(),
                    corporateArabicName = response.locationNameLocal.orEmpty(),
                    description = "${context.getString(CommonR.string.common_working_hours)} ${response.times?.firstOrNull()?.time.orEmpty()}",
                    latitude = response.latitude?.toDoubleOrNull() ?: 0.0,
                    longitude = response.longitude?.toDoubleOrNull() ?: 0.0,
                    nameTitle = response.locationName?.english.orEmpty()
                )
            }
        },
        onPlaceSelected = { place ->
            if (placeReplacementExtra.isRequiredServiceCenter) {
                // The raw applicationRefNo is passed here and may be null, while getApi gets it
                // with orEmpty.
                viewModel.onSelectPlaceClicked(place, placeReplacementExtra.applicationRefNo)
            } else {
                // When a center is not required, the screen simply goes back and the chosen place
                // is not recorded.
                navController.navigateUp()
            }
        }
    )
    // Declared last, so while isLoading is true the loader covers the rest of the screen.
    AppLoaderLayout(isFullScreen = true, isLoading = uiState.value.isLoading)
}
