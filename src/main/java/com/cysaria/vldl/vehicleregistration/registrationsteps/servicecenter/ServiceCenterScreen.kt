// Written from their callers: CenterTimesList from ReviewSignatureCenterTimes, CenterTimesContent and
// ServiceCenterTimesContent (the first commit holds the items of this list, CenterTimesListItem/Key/ContentType, but not
// the list itself); ServiceCenterScreen from VehicleRegistrationMainSteps and ServiceCenterViewModel.
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.components.noRippleClickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.vehicleregistration.CenterTimes
import com.cysaria.common.payment.RowTextItemLayout

/**
 * The centre's opening times, one row a day: the day's name and its time in the user's language
 * (an empty text where the server gave none).
 */
@Composable
fun CenterTimesList(times: List<CenterTimes>) {
    // bounded, so that the list can stand inside the screens' scrolling columns
    LazyColumn(modifier = Modifier.heightIn(max = 480.dp)) {
        itemsIndexed(times) { _, centerTimes ->
            RowTextItemLayout(centerTimes.day.localizedName ?: "", centerTimes.time.localizedName ?: "")
        }
    }
}

/**
 * The centre step of the registration: the centre chosen on the centre list (its map, name and opening times), a way back
 * to that list to change it, and proceed to the review step. The centre's details are asked for again by its trade
 * licence number in the basket.
 */
@Composable
fun ServiceCenterScreen(
    viewModel: ServiceCenterViewModel,
    navController: NavController,
    onBackButtonClicked: () -> Unit,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    val uiState by viewModel.uiCenterState.collectAsState()
    val center = vehicleRegistrationExtra.selectedCenter
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
        viewModel.getCenterDetails(center?.tradeLicenseNumber, vehicleRegistrationExtra.basketRefNo ?: "")
    }
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        Column(modifier = Modifier.padding(16.dp)) {
            center?.let {
                MainMapView(it)
                Text(
                    text = it.locationNameLocal ?: "",
                    modifier = Modifier.padding(top = 12.dp),
                    style = RtaOneTypography().subTitleBold
                )
                Text(
                    text = stringResource(R.string.common_change),
                    modifier = Modifier.padding(vertical = 8.dp).noRippleClickable(onClick =
                        ServiceCenterNavigateAction { viewModel.navigateToCenters(vehicleRegistrationExtra) }
                    ),
                    style = RtaOneTypography().bodyRegular
                )
                Text(text = stringResource(R.string.common_working_hours), style = RtaOneTypography().subTitleBold)
                CenterTimesList(it.times)
            }
            ActionButtonsRow(
                { onBackButtonClicked() },
                stringResource(R.string.common_back),
                false,
                center != null,
                stringResource(R.string.common_proceed)
            ) {
                viewModel.navigateToNextStep(vehicleRegistrationExtra)
            }
        }
    }
}
