/*
 * Shows the delivery step of vehicle registration by placing AramexDeliveryComponent in a
 * full-size, top-aligned column. On first composition it gives the view model the nav controller.
 * A successful courier selection is passed to the view model, and the back button pops the
 * navigation stack.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

@Composable
fun DeliveryDetailsScreen(viewModel: DeliveryDetailsVM, navController: NavController,vehicleRegistrationExtra: VehicleRegistrationExtra) {

    // Hands the nav controller to the view model once.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so when the flag turns true the effect runs once more and
    // the guard skips it. Leaving composition drops the remembered flag, so the controller is set
    // again on return.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The transaction id is read from the first application in the loaded basket. The basket
        // reference falls back to an empty string when it is absent.
        AramexDeliveryComponent(
            vehicleRegistrationExtra?.loadBasketResponse?.applications?.get(
                0
            )?.applicationCriteria?.trafficTransactionId.toString(), vehicleRegistrationExtra?.basketRefNo ?: "",
            callBackSuccessSetCourier = {
                viewModel.moveCourierPhase(vehicleRegistrationExtra)
            },
            onBackButtonClicked = {
                navController.popBackStack()
            }
        )
    }
}
