/*
 * Loads the service centers for a renewal basket, shows them in the shared list-or-map places
 * screen, and passes the picked center to the view model. The raw center responses are saved in
 * the view model and mapped to place models for display. Errors from the view model's state appear
 * in a bottom sheet, which clears that state when dismissed.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.places.CommonPlacesListOrMapScreen
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.R as VldlR

@Composable
fun RenewVLSelectCenterScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra
) {
    // The view model is obtained through Hilt, and its collected uiState only feeds the error
    // bottom sheet here.
    val renewVLSelectCenterVM: RenewVLSelectCenterVM = hiltViewModel()
    val context = LocalContext.current
    val uiState by renewVLSelectCenterVM.uiState.collectAsState()
    // Dismissing calls updateErrorState(null, false), so the sheet hides and the old error entity
    // is dropped.
    GeneralErrorBottomSheet(
        stringResource(id = VldlR.string.renew_vehicle_header_title), uiState.isShowErrorMessage, uiState.errorEntity?.errorMessage,
        stringBlockers = uiState.stringBlockers,
        onClick = {
            renewVLSelectCenterVM.updateErrorState(null, false)
        }
    )
    // Since redirectToCenter is nullable, only an explicit false picks the generic select title,
    // while true or null use the center list title; a null basketRefNo is sent as an empty string.
    CommonPlacesListOrMapScreen(
        titleRes = if (renewVehicleExtra.redirectToCenter == false) R.string.common_select else VldlR.string.vr_toaster_center_list_btn,
        selectPlaceButtonTitle = stringResource(R.string.common_select),
        navController = navController,
        getApi = { renewVLSelectCenterVM.getCenterList(renewVehicleExtra.basketRefNo ?: "") },
        getApiResultList = { list ->
            renewVLSelectCenterVM.saveResult(list)
            Log.e("CommonPlacesListOrMapScreen", list.toString())
            list.map {
                CommonPlaceModel(
                    id = it.tradeLicenseNumber,
                    nameTitle = if (isArabic()) it.locationName.ar ?: "" else it.locationName.en ?: "",
                    corporateArabicName = it.locationName.ar ?: "",
                    corporateEnglishName = it.locationName.en ?: "",
                    description =  context.getString(R.string.common_working_hours)+" "+(it.times.firstOrNull()?.time?.localizedName ?: ""),
                    longitude = it.lng.toDoubleOrNull(),
                    latitude = it.lat.toDoubleOrNull()
                )
            }
        },
        onPlaceSelected = { places ->
            // A center is only stored when the flow is not redirecting to one
            if (renewVehicleExtra.redirectToCenter == false) {
                renewVLSelectCenterVM.setRenewVehicleCenter(navController, places, renewVehicleExtra)
            }
        }
    )


}


/**
 * The preview passes a bare NavController and a default RenewVehicleExtra.
 */
@Preview
@Composable
fun RenewVLSelectCenterScreen_Preview() {
    val context = LocalContext.current
    RenewVLSelectCenterScreen(NavController(context), RenewVehicleExtra())
}
