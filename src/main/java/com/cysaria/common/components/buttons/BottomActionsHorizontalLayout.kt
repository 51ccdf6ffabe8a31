/*
 * Draws a bottom bar that puts a backward button and a forward button side by side, each inside
 * RtaOneTextButtonWeightedView. Three public wrappers look up localized titles (proceed, continue
 * or confirm, each paired with back). They then pass their enable flags and click lambdas
 * unchanged to BottomActionsHorizontalLayout. That layout builds the Row, wraps the lambdas with
 * rememberUpdatedState and hands them to PrimaryOutlineButton and PrimaryButton. The private
 * previews render the layout in different enabled and disabled combinations.
 */
package com.cysaria.common.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButtonWeightedView

/**
 * Preview with the forward button enabled; isNegativeButtonEnabled falls back to its default of
 * true.
 */
@Preview(showBackground = true)
@Composable
private fun BottomActionsHorizontalLayout_Preview() {
    BottomActionsHorizontalLayout(
        isPositiveButtonEnabled = true,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickBackButton = {},
        onClickNextButton = {},
    )
}

/**
 * Only the forward button is disabled here, because the back button keeps its default of true.
 */
@Preview(showBackground = true)
@Composable
private fun BottomActionsHorizontalLayout_Preview1() {
    BottomActionsHorizontalLayout(
        isPositiveButtonEnabled = false,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickBackButton = {},
        onClickNextButton = {},
    )
}

/**
 * stringResource is read during composition, so the titles follow a change of locale or
 * configuration on the next recomposition.
 */
@Composable
fun BottomActionsHorizontalWithProceedAndBack(
    isPositiveButtonEnabled: Boolean = true,
    isNegativeButtonEnabled: Boolean = true,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Button titles
    val positiveButtonTitle = stringResource(id = R.string.common_proceed)
    val negativeButtonTitle = stringResource(id = R.string.common_back)

    BottomActionsHorizontalLayout(
        // High level functionality
        isPositiveButtonEnabled = isPositiveButtonEnabled,
        isNegativeButtonEnabled = isNegativeButtonEnabled,

        // Titles
        positiveButtonTitle = positiveButtonTitle,
        negativeButtonTitle = negativeButtonTitle,

        // Open handle clicks
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
    )
}

@Composable
fun BottomActionsHorizontalWithContinueAndBack(
    isPositiveButtonEnabled: Boolean = true,
    isNegativeButtonEnabled: Boolean = true,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Button titles
    val positiveButtonTitle = stringResource(id = R.string.common_continue)
    val negativeButtonTitle = stringResource(id = R.string.common_back)

    BottomActionsHorizontalLayout(
        // High level functionality
        isPositiveButtonEnabled = isPositiveButtonEnabled,
        isNegativeButtonEnabled = isNegativeButtonEnabled,

        // Titles
        positiveButtonTitle = positiveButtonTitle,
        negativeButtonTitle = negativeButtonTitle,

        // Open handle clicks
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
    )
}

/**
 * Same as the proceed variant, but the forward title comes from common_confirm.
 */
@Composable
fun BottomActionsHorizontalWithConfirmAndBack(
    isPositiveButtonEnabled: Boolean = true,
    isNegativeButtonEnabled: Boolean = true,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Resolving the titles inline as arguments behaves the same as the local values used in the
    // two wrappers above.
    BottomActionsHorizontalLayout(
        isPositiveButtonEnabled = isPositiveButtonEnabled,
        isNegativeButtonEnabled = isNegativeButtonEnabled,
        positiveButtonTitle = stringResource(id = R.string.common_confirm),
        negativeButtonTitle = stringResource(id = R.string.common_back),
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
    )
}

/**
 * Preview with both flags false, showing both buttons in their disabled look.
 */
@Preview(showBackground = true)
@Composable
private fun BottomActionsHorizontalLayout_Preview2() {
    BottomActionsHorizontalLayout(
        isPositiveButtonEnabled = false,
        isNegativeButtonEnabled = false,
        positiveButtonTitle = "Positive",
        negativeButtonTitle = "Negative",
        onClickBackButton = {},
        onClickNextButton = {},
    )
}

/**
 * Uses every default of the wrapper, so both buttons are enabled and the titles come from the
 * string resources.
 */
@Preview(showBackground = true)
@Composable
private fun BottomActionsHorizontalWithContinueAndBack_Preview1() {
    BottomActionsHorizontalWithContinueAndBack(
        onClickBackButton = {},
        onClickNextButton = {},
    )
}

/**
 * The default modifier fills the width and pads 16dp on every side, then adds 8dp more at the
 * bottom, giving 16dp top and 24dp bottom. A caller who passes any modifier replaces this whole
 * chain, so that padding is lost unless it is supplied again.
 */
@Composable
fun BottomActionsHorizontalLayout(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(16.dp)
        .padding(bottom = 8.dp),

    // High level functionality
    isPositiveButtonEnabled: Boolean = true,
    isNegativeButtonEnabled: Boolean = true,

    // Titles
    positiveButtonTitle: String,
    negativeButtonTitle: String,

    // Open to handle clicks
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Always invoke the latest click handlers
    val onClickBackButtonState by rememberUpdatedState(onClickBackButton)
    // Each recomposition updates the state to the newest lambda, and the delegated read below
    // passes that current lambda to the button.
    val onClickNextButtonState by rememberUpdatedState(onClickNextButton)

    // spacedBy puts 8dp only between the two children, not at the edges. CenterVertically aligns
    // their centres if the buttons end up with different heights.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button is emitted first, so it sits at the start: left in left-to-right layouts
        // and right in right-to-left ones, since Row mirrors its order.
        RtaOneTextButtonWeightedView {
            // Backward Button
            PrimaryOutlineButton(
                onClick = onClickBackButtonState,
                enabled = isNegativeButtonEnabled,
                text = negativeButtonTitle,
            )
        }

        // The enabled flag only reaches PrimaryButton, so a disabled forward button is still shown
        // and keeps its slot in the row.
        RtaOneTextButtonWeightedView {
            // Forward button
            PrimaryButton(
                onClick = onClickNextButtonState,
                enabled = isPositiveButtonEnabled,
                text = positiveButtonTitle,
            )
        }
    }
}
