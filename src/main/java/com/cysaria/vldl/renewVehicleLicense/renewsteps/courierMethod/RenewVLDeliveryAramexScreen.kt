/*
 * Shows the Aramex courier step of the vehicle licence renewal, wrapping the shared delivery
 * component in a loader and an error sheet. The view model's delivery-details state drives what is
 * shown. A successful courier selection hands control back to the view model, together with the
 * nav controller and the renewal extra, and back pops the stack.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.IdentityVerificationManager

@Composable
fun RenewVLDeliveryAramexScreen(navController: NavController,renewVehicleExtra: RenewVehicleExtra) {
    val vm: RenewVLDeliveryAramexVM = hiltViewModel()
    // Collected as Compose state, so each new state the view model emits recomposes the loader and
    // the error sheet.
    val state = vm.uiDeliveryDetailsState.collectAsState()
    val title = stringResource(R.string.title_renew_vehicle_service)
    // Dismissing clears both the error and the visibility flag, so a later error must set them
    // again to reappear.
    GeneralErrorBottomSheet(
        title = title,
        show = state.value.isShowErrorBottomSheet,
        subtitle = state.value.errorEntity?.errorMessage
    ) { vm.updateErrorState(null, false) }


    CustomLoaderComponent(showLoader = state.value.isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs on every recomposition of this column, not once per visit.
            Log.d("RenewVLDeliveryAramexScreen", "${renewVehicleExtra.basketRefNo} ${renewVehicleExtra.transactionID}")
            // A missing basket reference is passed as an empty string.
            AramexDeliveryComponent(
                transactionId = renewVehicleExtra.transactionID.toString(),
                basketReference = renewVehicleExtra.basketRefNo?:"",
                guestLicensingAuth = IdentityVerificationManager.instance.licensingAuth,
                callBackSuccessSetCourier = { courierResponse -> vm.moveCourierPhase(navController, courierResponse,renewVehicleExtra) },
                onBackButtonClicked = {
                    navController.popBackStack()
                }
            )
        }
    }
}
