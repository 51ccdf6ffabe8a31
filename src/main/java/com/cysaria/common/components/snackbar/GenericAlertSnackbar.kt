/*
 * Shows a short alert banner through a Material 3 snackbar host, styled by an AlertSnackbarType.
 * The caller's showSnackbar flag is copied into local state, and an effect keyed on that state
 * shows a short-duration snackbar. When the snackbar ends, the effect clears the state and calls
 * onDismissed. While a snackbar is current, the host draws AlertSnackbarBoxLayout, an animated
 * bordered row with the type's icon and colors, aligned by alignValue. GenericSuccessAlertSnackbar
 * forwards to the generic version, and the private previews render four types.
 */
package com.cysaria.common.components.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.cysaria.common.bottomsheet.consumeClicks
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * Differs from GenericAlertSnackbar only in defaulting to SUCCESS; arguments are passed by
 * position, so their order must keep matching that function's parameter list.
 */
@Composable
fun GenericSuccessAlertSnackbar(
    modifier: Modifier = Modifier,
    showSnackbar: Boolean,
    alertSnackbarType: AlertSnackbarType = AlertSnackbarType.SUCCESS,
    message: String,
    onDismissed: () -> Unit,
    alignValue: Alignment = Alignment.BottomCenter,
){
    GenericAlertSnackbar(
        modifier,
        showSnackbar,
        alertSnackbarType,
        message,
        onDismissed,
        alignValue
    )
}

@Composable
fun GenericAlertSnackbar(
    modifier: Modifier = Modifier,
    showSnackbar: Boolean,
    alertSnackbarType: AlertSnackbarType,
    message: String,
    onDismissed: () -> Unit,
    alignValue: Alignment = Alignment.BottomCenter,
){
    // Keyed on showSnackbar, so the state is rebuilt only when the caller's value changes; if the
    // caller stays true after dismissal, the state stays false, and the caller must pass false
    // then true to show the banner again.
    val showSnackBarState = remember(showSnackbar) {
        mutableStateOf(showSnackbar)
    }
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends until the snackbar times out or is dismissed, so the reset and
    // onDismissed below run only after it has finished.
    LaunchedEffectOneTime(showSnackBarState.value) {
        if (showSnackBarState.value) {
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
            // Setting the flag false also re-keys the effect; with the flag false the body does
            // nothing, so it does not loop.
            showSnackBarState.value = false
            onDismissed()
        }
    }

    // The content lambda ignores the host's snackbar data and draws the message captured from this
    // call, so the text shown always matches the message argument.
    SnackbarHost(hostState = snackbarHostState) {
        // The Box uses a fresh Modifier; the caller's modifier is applied to the inner row
        // instead.
        Box(modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(16.dp)
            , contentAlignment = alignValue
        ) {
            AlertSnackbarBoxLayout(
                modifier = modifier,
                showSnackbar = showSnackBarState.value,
                alertSnackbarType = alertSnackbarType,
                message = message,
            )
        }
    }

}

/**
 * A null customAlignment falls back to centered rows; a non-empty message2 replaces message and is
 * drawn without the subheadRegular style.
 */
@Composable
fun AlertSnackbarBoxLayout(
    modifier: Modifier = Modifier,
    showSnackbar: Boolean,
    alertSnackbarType: AlertSnackbarType,
    message: String,
    customAlignment: Alignment.Vertical? = null,
    message2: AnnotatedString? = null
) {
    AnimatedVisibility(
        visible = showSnackbar,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // The background and border come before the 12dp padding, so the padding sits inside the
        // colored border.
        Row(modifier = modifier
            .consumeClicks()
            .roundedCornerBackgroundWithBorder(
                backgroundColor = alertSnackbarType.backgroundColor,
                borderColor = alertSnackbarType.borderColor
            )
            .padding(12.dp),
            verticalAlignment = customAlignment ?: Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)){
            // An unspecified tint keeps the drawable's own colors instead of recoloring the icon.
            Icon(
                painter = painterResource(id = alertSnackbarType.icon),
                contentDescription = "Alert Icon",
                modifier = Modifier.wrapContentSize(),
                tint = Color.Unspecified
            )

            // The annotated text takes precedence over the plain message when present
            if (!message2.isNullOrEmpty()) {
                Text(
                    text = message2)
            } else {
                Text(
                    text = message,
                    style = RtaOneTheme.typography.subheadRegular
                )
            }
        }
    }
}

/**
 * Each preview passes showSnackbar true so the animated row is visible at once.
 */
@MultiPreview
@Composable
private fun AlertSnackbarBoxLayout_PreviewSuccess() {
    AlertSnackbarBoxLayout(
        showSnackbar = true,
        alertSnackbarType = AlertSnackbarType.SUCCESS,
        message = "This data is saved successfully"
    )
}

@MultiPreview
@Composable
private fun AlertSnackbarBoxLayout_PreviewError() {
    AlertSnackbarBoxLayout(
        showSnackbar = true,
        alertSnackbarType = AlertSnackbarType.ERROR,
        message = "There is some error"
    )
}

@MultiPreview
@Composable
private fun AlertSnackbarBoxLayout_PreviewInfo() {
    AlertSnackbarBoxLayout(
        showSnackbar = true,
        alertSnackbarType = AlertSnackbarType.INFO,
        message = "There is some info"
    )
}

@MultiPreview
@Composable
private fun AlertSnackbarBoxLayout_PreviewWarning() {
    AlertSnackbarBoxLayout(
        showSnackbar = true,
        alertSnackbarType = AlertSnackbarType.WARNING,
        message = "Status is Warning"
    )
}

@MultiPreview
@Composable
private fun GenericSuccessAlertSnackbar_PreviewSuccess() {
    GenericSuccessAlertSnackbar(
        showSnackbar = true,
        message = "This data is saved successfully",
        onDismissed = {}
    )
}
