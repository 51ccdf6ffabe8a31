// Written from its callers (VehicleRegistrationMainSteps shows it for the centre step; ServiceCenterViewModel holds
// its state and navigation): the first commit names ServiceCenterScreen but does not hold it.
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTypography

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
        Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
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
