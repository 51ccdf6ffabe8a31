package com.cysaria.alharees.screens.success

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.AlHareesSuccessArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc

@Composable
fun AlHadeesSuccessScreen(
    viewModel: AlHareesViewModel,
    navController: NavController,
    arguments: AlHareesSuccessArguments
) {

    // Keyed on Unit, so the assignment runs once when the screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.navController = navController
    }
    Scaffold(
        backgroundColor = color_F6F6F6
    ) {
        // A full-size box below the status bar lets the two columns align independently, one at
        // TopCenter and one at BottomCenter.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Spacer(modifier = Modifier.height(30.dp))

                // Applying padding after fillMaxWidth leaves a 16 dp margin on each side of the
                // full width.
                Card(
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    backgroundColor = Color.White
                ) {

                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RtaOneTextButton(
                    data = toDoneButton(
                        onClick = {
                            navController.popBackStack(
                                route = "harees_main_screen/{argument}",
                                inclusive = true
                            )
                        }
                    )
                )

                // Keeps the button 30 dp above the bottom edge of the box.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }

}

@Composable
fun toDoneButton(
    onEvent: (CommonEvent) -> Unit = {},
    onClick: () -> Unit = {}
): ButtonData {
    // The action wraps onClick in a lambda, so the button calls whatever was passed in, which
    // defaults to doing nothing.
    return ButtonData(
        buttonText = stringResource(com.cysaria.common.R.string.common_done_button),
        topPadding = 13,
        bottomPadding = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledContentColor = color_CACBCB,
        disabledBackgroundColor = color_gray_fonc,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        enabled = true,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        topPaddingModifier = 16,
        bottomPaddingModifier = 16,
        defaultElevation = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = { onClick() }
    )
}
