package com.cysaria.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The primary counterpart of [RtaOneSecondaryButton]: an enabled primary button with [text].
 */
@Composable
fun RtaOnePrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
) {
    RtaOneTextButton(modifier) {
        PrimaryButton(onClick = onClick, enabled = isEnabled, text = text)
    }
}
