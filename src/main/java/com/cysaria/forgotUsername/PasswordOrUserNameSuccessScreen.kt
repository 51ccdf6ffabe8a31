/*
 * Shows a message page whose title and text come from the forgot_successful string resources, with
 * a login button pinned near the bottom. PasswordOrUserNameSuccessScreen lays out one full-screen
 * Box, placing ScreenContent at its top and the button at its bottom. toLoginButton builds the
 * ButtonData that RtaOneTextButton renders, and its action sends the passed NavController to the
 * login destination. No state is held, so each recomposition rebuilds the button data from
 * resources and theme.
 */
package com.cysaria.forgotUsername

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.MainDirection

@Composable
fun PasswordOrUserNameSuccessScreen(
    navController: NavController
) {
    Scaffold(

        backgroundColor = color_F6F6F6
    ) {

        // Both columns are children of this Box, so the card and the button overlap the same area;
        // on a very short screen they could meet instead of pushing each other apart.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScreenContent()
            }

            // Putting the Spacer after the button inside this bottom-aligned column lifts the
            // button 60dp above the screen's bottom edge.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // navController is handed to the builder only so the button's click action can use
                // it.
                RtaOneTextButton(data = toLoginButton(navController))
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }
}

@Composable
fun ScreenContent() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card fills the padded width, so it sits 16dp in from each side and 16dp below the
        // status bar.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both texts read strings from the authentication module's R, while the button
                // label uses the common module's R.
                Text(
                    text = stringResource(com.cysaria.authentication.R.string.forgot_successful_title),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.semiBoldHeading
                )
                Text(
                    text = stringResource(com.cysaria.authentication.R.string.forgot_successful_lable),
                    modifier = Modifier.padding(top = 8.dp),
                    color = color_75787B,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}

/**
 * Marked composable because stringResource and RtaOneTheme.typography can only be read during
 * composition. The numeric sizes and the -1 and "custom" values are passed through as-is, and what
 * they mean is decided by RtaOneTextButton. navigate is called without pop options, so this screen
 * stays on the back stack beneath login.
 */
@Composable
private fun toLoginButton(navController: NavController) =
    ButtonData(
        buttonText = stringResource(
            id = R.string.common_login
        ),
        btnFontSize = 13,
        roundedCorner = 6,
        startPadding = 16,
        endPadding = 16,
        enabled = true,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        defaultElevation = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            navController.navigate(MainDirection.login.destination)
        }
    )
