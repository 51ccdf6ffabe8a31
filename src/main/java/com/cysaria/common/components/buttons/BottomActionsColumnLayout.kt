/*
 * Stacks two full-width action buttons in a centred column, 8dp apart: a filled positive button on
 * top and an outlined negative button below. Each button is passed through RtaOneTextButton's
 * buttonData slot, and each takes its own enabled flag and title. Three previews cover both
 * buttons enabled, only the positive one disabled, and both disabled.
 */
package com.cysaria.common.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton

/**
 * The default modifier stacks 16dp padding on every side with another 8dp at the bottom, giving
 * 24dp below the buttons. Passing any modifier replaces this whole chain, so callers must add
 * width and padding themselves. Both enabled flags default to true.
 */
@Composable
fun BottomActionsColumnLayout(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(16.dp)
        .padding(bottom = 8.dp),
    isPositiveButtonEnabled: Boolean = true,
    isNegativeButtonEnabled: Boolean = true,
    positiveButtonTitle: String,
    negativeButtonTitle: String,
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
) {
    // Keep the latest click handlers without restarting the button content
    val onClickNegativeButtonState by rememberUpdatedState(onClickNegativeButton)
    val onClickPositiveButtonState by rememberUpdatedState(onClickPositiveButton)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Declared first, so the positive button sits above the negative one.
        RtaOneTextButton(
            modifier = Modifier.fillMaxWidth(),
            buttonData = {
                PrimaryButton(
                    onClick = onClickPositiveButtonState,
                    enabled = isPositiveButtonEnabled,
                    text = positiveButtonTitle
                )
            }
        )
        // Uses the outlined style, which sets the negative action apart from the filled positive
        // action above.
        RtaOneTextButton(
            modifier = Modifier.fillMaxWidth(),
            buttonData = {
                PrimaryOutlineButton(
                    onClick = onClickNegativeButtonState,
                    enabled = isNegativeButtonEnabled,
                    text = negativeButtonTitle,
                )
            },
        )
    }
}

@Preview
@Composable
private fun BottomActionsColumnLayout_Preview() {
    // Relies on the defaults, so both buttons render enabled.
    BottomActionsColumnLayout(
        isPositiveButtonEnabled = true,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickNegativeButton = {},
        onClickPositiveButton = {},
    )
}

@Preview
@Composable
private fun BottomActionsColumnLayout_Preview1() {
    // Only the positive button is disabled; the negative one keeps its default of true.
    BottomActionsColumnLayout(
        isPositiveButtonEnabled = false,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickNegativeButton = {},
        onClickPositiveButton = {},
    )
}

@Preview
@Composable
private fun BottomActionsColumnLayout_Preview2() {
    // Both buttons are disabled.
    BottomActionsColumnLayout(
        isPositiveButtonEnabled = false,
        isNegativeButtonEnabled = false,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickNegativeButton = {},
        onClickPositiveButton = {},
    )
}
