/*
 * Shows the learning-permit error screen. The public composable collects the shared view model's
 * UI state and passes it, with a callback that clears the error bottom-sheet flag, to a private
 * stateless overload. That overload hands the loader, error entity and bottom-sheet flags to
 * DrivingLearningPermitsCommonScreen and supplies the body. The body shows an error image, a
 * message with a tappable web address and a Done button. A preview renders the stateless overload
 * with default state.
 */
package com.cysaria.vldl.learningPermits.main.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R as CommonR
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.loadWebPage
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsMainUiState
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel

import unnamed.DrivingLearningPermitsCommonScreen

@Composable
fun DrivingLearningPermitsErrorInfoScreen(
    onClickBackButton: () -> Unit,
    viewmodel: DrivingLearningPermitsSharedViewModel
) {
    // collectAsState recomposes this function on every new state emission, and the delegate always
    // reads the latest value.
    val uiState by viewmodel.uiState.collectAsState()
    DrivingLearningPermitsErrorInfoScreen(
        uiState,
        onResetIsShowErrorBottomSheet = {
            viewmodel.resetIsShowErrorBottomSheet()
        },
        onClickBackButton,
    )
}

@Composable
private fun DrivingLearningPermitsErrorInfoScreen(
    state: DrivingLearningPermitsMainUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    // The sheet flag, error entity and loader are read from one state snapshot. Dismissing the
    // sheet calls onResetIsShowErrorBottomSheet so the view model can clear the flag.
    DrivingLearningPermitsCommonScreen(
        stepTitle = "",
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = {
            ContentScreen(onClickBackButton)
        }
    )
}

/**
 * The caller passes onClickBackButton here, so Done and back trigger the same action.
 */
@Composable
private fun ContentScreen(onClickDoneButton: () -> Unit) {
    // The context is captured during composition because the click lambda runs later, outside a
    // composable scope.
    val context = LocalContext.current
    Column {
        // weight(1f) gives the scrolling region all the height left in the outer Column, which
        // keeps the Done button pinned below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Image(
                painterResource(CommonR.drawable.ic_error_status), contentDescription = "Error status", modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 8.dp))
            // The same address is the format argument and clickableText, so the clickable span
            // matches the inserted text. Changing one without the other breaks the link.
            GenericClickableText(
                text = stringResource(
                    CommonR.string.error_msg_learning_permit_link_your_tfn,
                    "www.roads-authority.example"
                ),
                clickableText = "www.roads-authority.example",
                textStyle = RtaOneTheme.typography.subheadRegular.copy(textAlign = TextAlign.Center),
                onEntryClicked = {
                    context.loadWebPage("https://www.roads-authority.example")
                }
            )

        }
        RtaPrimaryButtonLayout(
            onClicked = onClickDoneButton,
            text = stringResource(CommonR.string.common_done_button)
        )
    }
}

@Composable
@Preview
private fun DrivingLearningPermitsErrorScreen_Preview() {
    // The preview uses default state and no-op callbacks, so it needs no view model.
    DrivingLearningPermitsErrorInfoScreen(
        DrivingLearningPermitsMainUiState(),
        {},
        {},
    )
}
