/*
 * Shows the center-selection step of vehicle registration from the view model's state: an error
 * bottom sheet and a loader that wraps a shared list-or-map place picker. The picker calls back to
 * fetch centers for the basket reference. It hands the raw responses to the view model and gets
 * them back mapped into place models. Picking a place passes it, with the registration extra, back
 * to the view model.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.places.CommonPlacesListOrMapScreen
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.R

@Composable
fun SelectCenterScreen(
    viewModel: SelectCenterViewModel,
    navController: NavController,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState().value
    // This remembered flag makes setController run only once while the screen stays composed.
    // After the flag turns true, the effect restarts under the new key, but its guard skips the
    // call.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(
                controller = navController,
                vehicleRegistrationExtra = vehicleRegistrationExtra
            )
            isInitialized = true
        }
    }

    GeneralErrorBottomSheet(
        title = stringResource(R.string.vr_title),
        isShowErrorMessage = state.isShowErrorMessage,
        errorMessage =  state.errorEntity?.errorMessage,
        primaryButtonClick = {
            viewModel.updateErrorState(null, false)
        }
    )

    CustomLoaderComponent(
        showLoader = state.isLoading
    ) {
        CommonPlacesListOrMapScreen(
            titleRes = com.cysaria.common.R.string.common_select,
            navController = navController,
            getApi = {
                viewModel.getCenterList(vehicleRegistrationExtra.basketRefNo ?: "")
            },
            getApiResultList = { centerList ->
                viewModel.saveResult(centerList)
                centerList.map {
                    // The trade license number becomes the place id, and missing names fall back
                    // to empty strings.
                    CommonPlaceModel(
                        id = it.tradeLicenseNumber,
                        nameTitle = it.locationNameLocal ?: "",
                        corporateEnglishName = it.locationName.en ?: "",
                        corporateArabicName = it.locationName.ar ?: "",
                        description = context.getString(com.cysaria.common.R.string.common_working_hours) + " "
                                + (it.times.firstOrNull()?.time?.localizedName ?: ""),
                        longitude = it.lng.toDoubleOrNull(),
                        latitude = it.lat.toDoubleOrNull()
                    )
                }
            },
            selectPlaceButtonTitle = stringResource(com.cysaria.common.R.string.common_select),
            onPlaceSelected = {
                viewModel.setVehicleRegistrationCenter(it, vehicleRegistrationExtra)
            }
        )
    }
}
