/*
 * Shows the link-account error message as centered red text, reading it from the shared screen
 * state.
 */
package com.cysaria.services.linkaccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The receiver means this can only be called inside an AnimatedVisibility content block, and the
 * scope itself is never used in the body.
 */
@Composable
internal fun AnimatedVisibilityScope.ErrorMessageText(state: State<LinkAccountState>) {
    // Reading state.value here makes the text recompose whenever errorMsg changes.
    Text(
        text = state.value.errorMsg,
        modifier = Modifier.padding(top = 16.dp),
        color = color_E71425,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular,
    )
}
