/*
 * Shows the delivery-details step of cancelling a vehicle registration, where the user picks a
 * courier option and then moves on to review and signature. The view model's UI state drives the
 * screen's loader and error bottom sheet. When the courier component reports a selection, the
 * screen asks the view model to change the application's courier phase, choosing the call by
 * service type. Only on that call's success does it navigate to the review screen, passing a new
 * extra built from the incoming one.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ReviewAndSignatureScreenRoute

/**
 * Navigation after a selection goes through navController directly rather than through
 * onClickNextButton.
 */
@Composable
fun SelectCourierTypeForCancelRegistrationView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewModel: CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel,
    navController:NavController
) {
    // Collecting the view model's state flow makes this composable recompose whenever loading,
    // error entity or error-sheet visibility change.
    val state = viewModel.uiState.collectAsState()
    // When the error sheet's visibility changes, the view model resets its error flag, so a
    // dismissed error does not reappear on the next recomposition.
    CommonScreen(
        screenTitle = stringResource(R.string.delivery_details_title),
        isLeftIconVisible = true,
        onClickLeftIcon = onClickBackButton,
        onShowBottomSheetChanged = viewModel::resetIsShowErrorBottomSheet,
        errorEntity = state.value.commonUiState.errorEntity,
        isShowBottomSheetError = state.value.commonUiState.isShowErrorBottomSheet,
        showLoader = state.value.commonUiState.isLoading,
       ) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both ids are built with toString(), so a null loadJourneyResponse yields the literal
            // text "null" as the reference number rather than an empty value.
            AramexDeliveryComponent(
                userId = extra.courierTransactionId.toString(),
                refNo = extra.loadJourneyResponse?.applicationRefNo.toString(),
                onSelect = { response: SetCourierComponentResult ->
                   if(extra.serviceType == "POSSESSIONS") {
                        // Only the exact service type "POSSESSIONS" takes this path. The response
                        // from the courier component is not read in either branch.
                        viewModel.changeCourierPhaseForCancelVehiclePossession(
                            applicationNumber = extra.loadJourneyResponse?.applicationRefNo.toString(),
                            onSuccess = {
                                ReviewAndSignatureScreenRoute.navigateTo(
                                    navController = navController,
                                    extra = CancelVehicleRegistrationScreenExtra(
                                        screenType = extra.screenType,
                                        serviceType = extra.serviceType,
                                        loadJourneyResponse = extra.loadJourneyResponse
                                    )
                                )
                            }
                        )
                    }else {
                        // Any other service type, including null, uses the standard cancellation
                        // call. The forwarded extra carries only the screen type, service type and
                        // journey response.
                        viewModel.changeCourierPhaseForCancelVehicle(
                            applicationNumber = extra.loadJourneyResponse?.applicationRefNo.toString(),
                            onSuccess = {
                                ReviewAndSignatureScreenRoute.navigateTo(
                                    navController = navController,
                                    extra = CancelVehicleRegistrationScreenExtra(
                                        screenType = extra.screenType,
                                        serviceType = extra.serviceType,
                                        loadJourneyResponse = extra.loadJourneyResponse
                                    )
                                )
                            }
                        )
                    }
                },
                onBackPress = onClickBackButton
            )
        }
    }
}
