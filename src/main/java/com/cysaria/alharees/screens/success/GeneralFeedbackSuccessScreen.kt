/*
 * Shows a confirmation screen: a white card near the top with an icon and a message, and a
 * full-width "done" button pinned to the bottom. The "done" button and the back handler both call
 * navigateToHome, so either way the user lands on the dashboard root with this screen removed from
 * the back stack. When the screen first composes, it hands its NavController to the shared
 * GeneralFeedbackViewModel once.
 */
package com.cysaria.alharees.screens.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.alharees.R
import com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel
import com.cysaria.common.ui.theme.rtaOneFontFamily
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.BackButtonHandler
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.SuggestionReportsDirection

@Composable
fun GeneralFeedbackSuccessScreen(
    navController: NavController,
    viewModel: GeneralFeedbackViewModel,
) {
    // The flag is remembered across recompositions, so the view model gets the controller only
    // once each time this screen enters composition, not on every recomposition.
    val isInitialized = remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so setting it to true restarts the effect once more. On
    // that second run the guard is false and nothing happens, which keeps setController to a
    // single call.
    LaunchedEffect(isInitialized.value) {
        if (isInitialized.value.not()) {
            viewModel.setController(navController)
            isInitialized.value = true
        }
    }
    // Back is routed through the same navigation as the "done" button, so it never simply pops
    // back to whatever screen preceded this one.
    BackButtonHandler {
        navigateToHome(navController)
    }

    Scaffold(
        backgroundColor = color_F6F6F6,
        content = {
            Box(
                modifier = Modifier
                    .padding(vertical = 34.dp, horizontal = 16.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The column sits at the top of the outer Box and holds only the card. The button
                // is placed separately in the sibling Box below.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Card(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.White,
                        content = {
                            GeneralFeedbackSuccessComponent()
                        }
                    )
                }

                // This Box fills the outer Box's height and aligns its child to BottomCenter, so
                // the button is drawn at the bottom while the card stays at the top. Both children
                // of the outer Box overlap in the same area.
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    androidx.compose.material.TextButton(
                        onClick = {
                            navigateToHome(navController)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        enabled = true,
                        shape = RoundedCornerShape(6.dp),
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = pure_blue_color
                        ),
                        content = {
                            Text(
                                text = stringResource(id = R.string.done),
                                textAlign = TextAlign.Center, fontFamily = rtaOneFontFamily,
                                color = Color.White,
                                fontSize = 15.sp
                            )
                        }
                    )
                }
            }
        }
    )
}

/**
 * Navigates to the dashboard root and pops the back stack up to the success screen. Because
 * inclusive is true, the success screen is popped as well, and so is every entry above it.
 * Pressing back on the dashboard therefore cannot return here; entries below the success screen
 * stay on the stack.
 */
fun navigateToHome(navController: NavController) {
    navController.navigate(DashboardDirection.root.destination) {
        popUpTo(SuggestionReportsDirection.generalFeedbackSuccessScreen.destination) {
            inclusive = true
        }
    }
}

/**
 * The card's content: the success icon over the message that the feedback was sent.
 */
@Composable
private fun GeneralFeedbackSuccessComponent() {
    // The horizontal padding keeps the centered text clear of the card's rounded edges. The
    // vertical padding spaces the icon and message from the card's top and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp, horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert),
            contentDescription = ""
        )
        Text(
            text = stringResource(id = R.string.success_feedback_submission),
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            color = color_4FAE5E,
            style = RtaOneTheme.typography.body1Bold
        )
    }
}
