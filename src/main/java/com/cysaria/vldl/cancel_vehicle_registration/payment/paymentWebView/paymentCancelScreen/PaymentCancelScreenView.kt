/*
 * Shows the screen for a cancelled payment in the vehicle registration cancellation flow. A title,
 * a subtitle and an illustration sit in a scrolling list, and a full-width button is pinned over
 * the list at the bottom. The button and the system back press both call navigateBack.
 * navigateBack opens the service details destination and pops the navigation graph, so this flow
 * does not stay on the back stack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.paymentCancelScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.components.AppSpacer
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.ui.theme.AppBlack
import com.cysaria.common.ui.theme.AppWhite
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_gray_graphics
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

@Composable
fun PaymentCancelScreenView(
    navController: NavController,
    extra: CancelVehicleRegistrationScreenExtra
) {
    // The system back press runs the same navigation as the button, so both ways out leave the
    // back stack in the same state.
    BackPressHandler { navigateBack(navController) }
    Scaffold(backgroundColor = color_F6F6F6) {
        // The button comes after the LazyColumn inside this Box, so it is drawn on top of the
        // list. Its own align(BottomCenter) pins it to the bottom, while the TopStart default only
        // affects the list.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The list has top and side padding but no bottom padding. When the content is taller
            // than the screen, its lower part scrolls underneath the pinned button.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 47.dp, end = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single item wraps all the content in one Column, so the title, subtitle and
                // image scroll together and are centred as one block.
                item {
                    Column {
                        AppSpacer(modifier = Modifier.padding(top = 10.dp))
                        Text(
                            stringResource(R.string.paymentcanceltitle1),
                            color = AppBlack,
                            style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold)
                        )
                        AppSpacer(modifier = Modifier.padding(top = 10.dp))
                        Text(
                            stringResource(R.string.paymentcanceltitle2),
                            color = color_gray_graphics,
                            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Normal)
                        )
                        AppSpacer(modifier = Modifier.padding(top = 24.dp))
                        Image(
                            painter = painterResource(id = R.drawable.no_reservations_pana),
                            contentDescription = stringResource(id = R.string.test)
                        )
                    }
                }
            }
            // The 24 dp bottom padding and 46 dp height put the button's top edge 70 dp above the
            // bottom of the Box.
            TextButton(
                onClick = { navigateBack(navController) },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .align(alignment = Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
            ) {
                Text(text = stringResource(R.string.paymentcancelbtn), color = AppWhite)
            }
        }
    }
}

// Returns to the service details screen, clearing the whole current graph from the back stack.
private fun navigateBack(navController: NavController) {
    // The builder lambda configures the pop before the service details entry is pushed.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        // navController.graph is the controller's top-level graph. Popping up to its id with
        // inclusive set to true removes every entry below the new destination, so pressing back
        // from service details cannot return to this screen.
        navController.graph.id.let {
            popUpTo(
                it
            ) {
                inclusive = true
            }
        }
    }
}
