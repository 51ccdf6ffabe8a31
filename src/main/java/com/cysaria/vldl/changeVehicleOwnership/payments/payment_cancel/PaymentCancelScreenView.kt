/*
 * Shows a screen saying the payment process was cancelled: an image and a centred message in a
 * scrolling column, with a full-width button pinned to the bottom. The system back press and that
 * button both call navigateBack, which sends the user to the services screen through
 * ServicesDirection. A preview renders the screen with a locally remembered NavController.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.payment_cancel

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R

@Composable
fun PaymentCancelScreenView(
    navController: NavController,
) {
    // Routes the back press through the same navigateBack as the button, so both ways out lead to
    // the services screen.
    BackPressHandler {
        navigateBack(navController)
    }

    Scaffold(
        backgroundColor = color_F6F6F6,
    ) {
        // The Box lets the button be aligned to the bottom over the list. The LazyColumn fills the
        // whole size, so long content can scroll beneath the button.
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The 47dp top padding plus the image's 100dp top padding place the image about 147dp
            // below the top of the screen.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 47.dp, end = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Column(
                        modifier = Modifier
                    ) {
                        // The description is null, so accessibility services skip the image and
                        // the message text below carries the meaning.
                        Image(painter = painterResource(id = R.drawable.ic_payment_cancelled), contentDescription = null, modifier  = Modifier.padding(top = 100.dp))
                        Text(
                            text = stringResource(id = R.string.payment_process_cancel),
                            style = MaterialTheme.typography.h1,
                            modifier = Modifier.padding(top = 37.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // The padding comes before fillMaxWidth and height, so the 16dp side and 24dp bottom
            // margins sit outside the 46dp-tall button, which takes about 70dp of height in all.
            TextButton(
                onClick = {
                    navigateBack(navController)
                },
                modifier = Modifier

                    .padding(16.dp, 0.dp, 16.dp, 24.dp)
                    .align(Alignment.BottomCenter)

                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = pure_blue_color, disabledContentColor = color_gray_fonc, disabledBackgroundColor = color_CACBCB)
            ) {
                Text(
                    text = stringResource(id = R.string.back),
                    style = MaterialTheme.typography.subtitle2,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }

        }
    }
}

/**
 * Shared by the back handler and the button, so a change of destination here changes both exits.
 */
private fun navigateBack(navController: NavController) {
    ServicesDirection.navigateToServicesScreen(
        navController = navController
    )
}

@Preview
@Composable
private fun Content_Preview() {
    // rememberNavController supplies a controller only so that the screen can be drawn in the
    // preview.
    PaymentCancelScreenView(navController = rememberNavController())
}
