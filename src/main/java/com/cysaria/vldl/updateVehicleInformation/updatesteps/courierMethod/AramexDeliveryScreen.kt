/*
 * Renders the courier delivery step of the vehicle information update. It collects the view
 * model's state and uses it to drive an error bottom sheet, a loader and the delivery form. The
 * form gets the transaction id from state and the basket reference from the navigation extra's
 * application reference number. A successful courier selection goes back to the view model
 * together with the navController and the extra.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.IdentityVerificationManager

@Composable
fun AramexDeliveryScreen(
    navController: NavController,
    updateVehicleInformationExtra: UpdateVehicleInformationExtra,
) {

    val viewModel: AramexDeliveryVM = hiltViewModel()
    // collectAsState recomposes this screen on each emission, so the sheet, loader and form follow
    // the latest state.
    val uiState: AramexDeliveryState by viewModel.uiDeliveryDetailsState.collectAsState()
    val title = stringResource(R.string.update_information_title)

    // When the sheet is dismissed, the view model is asked to drop the error and hide the sheet.
    GeneralErrorBottomSheet(
        title = title,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        bottomSheetMsg = uiState.errorEntity?.errorMessage,
        onBackPress = {
            viewModel.updateErrorState(null, false)
        }
    )

    // The loader wraps the whole form and follows only isLoading.
    CustomLoaderComponent(
        showLoader = uiState.isLoading
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Log.e(
                "transa",
                updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo.toString()
            )
            // Null ids are passed as empty strings, so the form still renders when the state or
            // the response lacks them.
            AramexDeliveryComponent(
                guestLicensingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                transactionId = uiState.transactionID
                    ?: "",
                basketReference = updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo
                    ?: "",
                callBackSuccessSetCourier = { deliveryComponentModel ->
                    viewModel.moveCourierPhase(
                        navController, deliveryComponentModel,
                        updateVehicleInformationExtra = updateVehicleInformationExtra
                    )
                },
                onBackButtonClicked = {
                    navController.popBackStack()
                }
            )
        }

    }

}
