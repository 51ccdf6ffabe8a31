/*
 * Renders the courier-delivery step of replacing a vehicle license from the view model's uiState
 * flow. The delivery component gets its identifiers from replaceVehicleExtra. When a courier is
 * set, the component's response goes with the nav controller and the extra to the view model's
 * createReplaceVlInVoice. Loading and error flags in the same state drive the loader and the error
 * bottom sheet.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R

@Composable
fun CourierMethodScreen(
    navController: NavController,
    replaceVehicleExtra: ReplaceVehicleExtra,
) {
    val viewModel: CourierMethodViewModel = hiltViewModel()

    // Reading .value here subscribes the composable, so each new state emission recomposes the
    // loader and the error sheet.
    val state = viewModel.uiState.collectAsState().value

    val deliveryHeader = stringResource(id = R.string.replace_vehicle_header_title)

    GeneralErrorBottomSheet(
        deliveryHeader,
        state.isShowErrorBottomSheet,
        state.errorEntity?.errorMessage,
        onDismissRequest = {
            viewModel.updateErrorState(null, false)
        },
    )

    CustomLoaderComponent(loadingState = state.isLoading) {
        Column(modifier = Modifier.fillMaxSize()) {
            Log.d("ReplaceVLDeliveryAramexScreen","${replaceVehicleExtra.applicationReferenceNo} ${replaceVehicleExtra.transactionId}")
            AramexDeliveryComponent(
                guestLicensingAuth = replaceVehicleExtra.guestLicensingAuth,
                transactionId =  "${replaceVehicleExtra.transactionId}",
                applicationReferenceNo = replaceVehicleExtra.applicationReferenceNo ?: "",
                callBackSuccessSetCourier = { courierResponse ->
                    println("response callBackSuccessSetCourier $courierResponse")
                    viewModel.createReplaceVlInVoice(navController, replaceVehicleExtra,courierResponse)
                }, callBackForPayment = {
                    ServicesDirection.navigateToServicesScreen(navController)
                },
                isVldl = true
            )
        }
    }
}
