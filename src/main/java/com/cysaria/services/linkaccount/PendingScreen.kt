/*
 * Shows the pending state of a Salik account linking request: a white card with a status message
 * above a full-width button. PendingMainScreen puts PendingScreen on the grey Scaffold background.
 * On first composition the NavController is handed to the view model. The button then asks the
 * view model to navigate, so navigation goes through the view model and not this screen.
 */
package com.cysaria.services.linkaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color

@Composable
fun PendingMainScreen(viewModel: LinkSalikViewModel, navController: NavController) {
    // Both arguments pass through unchanged; the Scaffold only supplies the background colour.
    Scaffold(
        backgroundColor = color_F6F6F6,
    ) { innerPadding ->
        PendingScreen(viewModel = viewModel, navController = navController)
    }
}

@Composable
fun PendingScreen(viewModel: LinkSalikViewModel, navController: NavController) {

    // The weighted children share the height left after the button (46dp plus 40dp bottom
    // padding): the card gets 3 parts and the spacer 2. This pushes the button towards the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Unit key makes this run once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.setController(navController)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .weight(3f),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {
            RequestStatusScreen(
                title = "Pending Request",
                description = "Your Salik accounts linking request is in pending state. \n" +
                        "Please check the request status later"
            )
        }
        Spacer(modifier = Modifier.weight(2f))
        // The click relies on the controller that the LaunchedEffect above has already passed to
        // the view model.
        TextButton(
            modifier = Modifier
                .padding(bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            shape = RoundedCornerShape(6.dp),
            onClick = { viewModel.navigateToServices() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            content = { ButtonTitle(text = "Check request status") }
        )
    }
}
