/*
 * Renders the delivery-method step of the update-vehicle-information flow by wiring a Hilt view
 * model's UI state into a shared delivery-method screen. The public composable collects the state,
 * drives an error bottom sheet from it, and hands callbacks to MainContent. MainContent forwards
 * each chosen method string to setDeliveryMethod and routes the proceed action to handleNextStep.
 * A loader wraps the content while the state's isLoading flag is true.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.deliveryMethod.CommonDeliveryMethodScreen
import com.cysaria.common.deliveryMethod.CommonDeliveryType
import com.cysaria.common.deliveryMethod.CommonDeliveryTypeExtra
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R

@Composable
fun UpdateVehicleInfoDeliveryMethodScreen(
    navController: NavController,
    updateVehicleExtra: UpdateVehicleInformationExtra,
    onBackButtonClicked: () -> Unit,
    ) {
    val vm = hiltViewModel<UpdateVehicleInfoDeliveryVM>()
    // Collecting the flow as state makes this composable recompose whenever the view model emits a
    // new UI state.
    val state = vm.uiState.collectAsState().value
    val title = stringResource(R.string.update_information_title)
    // Dismissing the sheet passes a null error and false to updateErrorState, so the next state
    // emission controls whether the sheet shows again.
    GeneralErrorBottomSheet(
        topAppBarText = title,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorDescription = state.errorEntity?.errorMessage,
        closeBottomSheet = {
            vm.updateErrorState(null, false)
        }
    )
    // Navigation is delegated to the view model, which receives the extra and controller only when
    // the user proceeds.
    MainContent(state, onBackButtonClicked, {vm.setDeliveryMethod(it)}, {
        vm.handleNextStep(updateVehicleExtra, navController)
    })
}

@Composable
private fun MainContent(
    state: UpdateVehicleInfoDeliveryState, onBackButtonClicked: () -> Unit,
    selectDeliveryMethod: (String) -> Unit,
    onProceedClicked: () -> Unit,
) {
    CustomLoaderComponent(showLoader = state.isLoading) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The shared screen always receives a fixed journey type and the digital-card category
            // as its journey code.
            CommonDeliveryMethodScreen(
                onBackButtonClicked = onBackButtonClicked,
                extra = CommonDeliveryTypeExtra(
                    journeyType = "UPDATE_VEHICLE_INFO",
                    journeyCode = CommonDeliveryType.DIGITAL_CARD.category,
                    serviceName = R.string.update_information_title
                ),
                onMethodDeliverySelected = { selectDeliveryMethod(it) },
                onProceedClicked = onProceedClicked
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun MainContent_Preview() {
    // The preview uses a default state with no-op callbacks.
    val state = UpdateVehicleInfoDeliveryState()
    MainContent(state = state, {}, {}, {})
}
