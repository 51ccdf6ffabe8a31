/*
 * Shows a success card after account creation and a login button that signs the user in with the
 * credentials stored in CreateUserManager's shared instance. The screen reads the view model's
 * uiState, so a new state recomposes it and the loader flag follows isLoading. The NavController
 * is handed to the view model once, on first composition, before any tap on the button can start
 * authentication.
 */
package com.cysaria.createAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.AuthenticationViewModel
import com.cysaria.authentication.R
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.manager.CreateUserManager

@Composable
fun CreateAccountCongratulationScreen(
    viewModel : AuthenticationViewModel,
    navController: NavController
) {
    // collectAsState recomposes this screen on each new uiState value; only isLoading is read
    // here.
    val state = viewModel.uiState.collectAsState()

    // Keyed on Unit, so it runs once when the screen enters composition, not on recomposition, and
    // again only if the screen leaves and re-enters.
    LaunchedEffect(key1 = Unit){
        viewModel.setController(navController)
    }


    // The loader flag comes straight from the collected state, so it changes only when the view
    // model emits a new state.
    CustomLoaderComponent(
        showLoader = state.value.isLoading,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // height is applied before the top padding, so the 254dp slot includes the 16dp gap
            // and the card surface is 254 − 16 = 238dp tall.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(254.dp)
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White
            ) {
                // Fills the card and centres the title and message both vertically and
                // horizontally.
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.success_title),
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.semiBoldHeading
                    )
                    Text(
                        text = stringResource(R.string.success_message),
                        modifier = Modifier.padding(top = 8.dp),
                        color = color_75787B,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            // weight(1f) takes all height left below the card, and Arrangement.Bottom pins the
            // button to the bottom of that space, 60dp above the edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Credentials are read from the shared instance at tap time, not at composition.
                // Only the username is trimmed, so spaces in the password are passed through.
                TextButton(
                    onClick = {
                        viewModel.authenticate(
                            username = CreateUserManager.instance.userName.trim(),
                            password = CreateUserManager.instance.password )
                    },
                    modifier = Modifier
                        .padding(bottom = 60.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = true,
                    elevation = null,
                    shape = RoundedCornerShape(6.dp),
                    border = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    ),
                ) {
                    // White bold label on the blue button background.
                    Text(
                        text = stringResource(R.string.login_button),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700)
                    )
                }
            }
        }
    }
}
