/*
 * Shows a cancelled-payment message in a padded scrolling column, with a full-width Close button
 * pinned to the bottom of the screen. The Close button and the system back key both call
 * navigateBack, so either way of leaving the screen sends the user to service details with the
 * whole back stack cleared.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.paymentCancelScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

@Composable
fun PaymentPendingScreenView(
    navController: NavController,
    extra: CancelVehicleRegistrationScreenExtra,
    ) {
   //navigate Back for System(phone Buttons) layer
    BackPressHandler {
        navigateBack(navController)
    }
    Scaffold(
        backgroundColor = color_F6F6F6,
    ) { _ ->
        Box(
            modifier = Modifier,
           contentAlignment = Alignment.TopStart
        ){
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 47.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item{
                    TCPaymentCancelled()
                }
            }

            // The button is declared after the LazyColumn inside the same Box, so it is drawn on
            // top of the column and is anchored to the bottom edge by align rather than following
            // the list items.
            TextButton(
                onClick = {
                    navigateBack(navController)
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc

                )
            ) {
                LableButtonL(
                    text = "Close" ,
                    textColor = Color.White
                )
            }
        }
    }
}

private fun navigateBack(navController: NavController) {
    // Navigates to the service details destination after clearing the stack, as set up below.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        // popUpTo on the graph's own id with inclusive set to true removes every entry in the
        // graph before service details is pushed, so pressing back there cannot return to this
        // screen.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
