/*
 * Lays out the forgotten-password reset step and offers two suspend helpers for the modal bottom
 * sheet. NewPasswordContent reads everything from CreateNewPasswordState and turns it into field
 * and button data through the state's own mapping functions, sending every input back as events to
 * handleCommonEventStates. A spinner covers the card while the state's loader flag is set. The
 * sheet helpers must run in a coroutine, since hide and show suspend until their animation ends.
 */
package com.cysaria.forgotPassword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B

/** Suspends until the sheet's hide animation ends. */
internal suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/** Clears focus so the keyboard goes, records the chosen sheet, then shows it. */
internal suspend fun showBottomSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState,
    onShow: (CommonBottomSheetScreen) -> Unit,
) {
    focusManager.clearFocus()
    // The screen is recorded before show() so the sheet opens already holding the chosen content.
    onShow(screen)
    sheetState.show()
}

/**
 * The reset step of a forgotten password: the new password with its rules, the confirmation with the match banner,
 * and Proceed, which the view model enables once both match; every field reports to the view model.
 */
@Composable
fun NewPasswordContent(
    viewState: CreateNewPasswordState,
    viewModel: CreateNewPasswordViewModel,
    contentPadding: PaddingValues,
) {
    // One method reference serves both fields and the Proceed button, so every edit and the click
    // reach handleCommonEventStates.
    val events = viewModel::handleCommonEventStates
    Box(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
        Card(
            modifier = Modifier.fillMaxSize().padding(top = 24.dp),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 8.dp,
        ) {
            // The column scrolls when its content is taller than the card.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    text = stringResource(R.string.forgot_password_reset_header_label),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    lineHeight = 24.sp,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp),
                )
                Text(
                    text = stringResource(R.string.create_password_criteria_description),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = color_75787B,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                )
                // Both fields get the same 13sp body style; the rest of each field's data comes
                // from the state.
                CustomTextField(
                    data = viewState.toForgotCreateNewPassword(RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)),
                    renderOnlyPassword = true,
                    events = events,
                )
                HintPassword(viewState)
                CustomTextField(
                    data = viewState.toForgotConfirmPassword(RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)),
                    renderOnlyPassword = true,
                    events = events,
                )
                PasswordMatchedOrNot(viewState)
                Spacer(modifier = Modifier.height(24.dp))
                // The button's action is built from the same events, so Proceed also goes through
                // the view model.
                RtaOneTextButton(data = viewState.toProceedButton(events))
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
        // Placed after the card in the Box, so the spinner draws on top of it, centred, and
        // appears or disappears as viewState.loader changes.
        AnimatedVisibility(
            visible = viewState.loader,
            modifier = Modifier.align(Alignment.Center),
            content = ComposableSingletonsNewPasswordScreen.lambda_1,
        )
    }
}
