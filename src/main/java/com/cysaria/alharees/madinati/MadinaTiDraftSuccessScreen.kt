/*
 * Shows a success confirmation with a logo, a white card and a fixed Done button at the bottom.
 * Both the Done button and the system back gesture pop the navigation back stack up to and
 * including the "madinati_main_screen/{argument}" entry. The user therefore leaves the whole flow
 * instead of stepping back one screen.
 */
package com.cysaria.alharees.madinati

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc

@Composable
fun MadinaTiDraftSuccessScreen(
    navController: NavController
) {
    // Overrides the default back action, which would pop only this screen. With inclusive set to
    // true, the matching route entry is removed along with everything above it. If no entry on the
    // stack matches that route pattern, popBackStack returns false and the stack is left as it
    // was.
    BackHandler(enabled = true) {
            navController.popBackStack("madinati_main_screen/{argument}", true)
        }
    Scaffold(backgroundColor = color_F6F6F6) { innerpadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(), contentAlignment = Alignment.TopStart
        ){
            // This column and the bottom button column are siblings in the same Box. The button
            // stays pinned at BottomCenter while this column scrolls beneath it.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.rta_logo_content),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp),
                    alignment = Alignment.Center
                )
                // Fixed 30.dp gap between the logo and the card.
                Spacer(modifier = Modifier.height(30.dp))

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White,
                ) {

                }

            }

            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the same inclusive pop as the back handler, so Done and back leave the flow
                // in the same way.
                RtaOneTextButton(data = toDoneButton(onClick = {
                    navController.popBackStack("madinati_main_screen/{argument}", true)
                }))

                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

@Composable
private fun toDoneButton(onClick: () -> Unit = {}) = ButtonData(
    buttonText = stringResource(R.string.common_done_button),
    contentColor = RtaOneTheme.colors.pureBlueColor,
    roundedCorner = 6,
    btnFontSize = 13,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = { onClick() }
)
