/*
 * Lays out a bottom action bar: a full-width row holding an outlined negative button and an
 * icon-led positive button, each wrapped in RtaOneTextButtonWeightedView. Each button takes its
 * enabled state from its own flag. Its click goes through a rememberUpdatedState holder, so the
 * row always invokes the caller's most recent lambda.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButtonWeightedView
import com.cysaria.common.components.TextButtonWithStartIcon

/**
 * Titles, callbacks and startIcon have no defaults. startIcon goes straight to
 * TextButtonWithStartIcon, and the preview passes a drawable resource id for it.
 */
@Composable
fun BottomActionHorizontalWithIconLayout(
    isNegativeButtonEnabled:Boolean=true,
    isPositiveButtonEnabled:Boolean=true,
    positiveButtonTitle:String,
    negativeButtonTitle:String,
    onClickBackButton:()->Unit,
    onClickNextButton:()->Unit,
    startIcon:Int,
)
{
    // Keep the latest callbacks without restarting the button content
    val onClickBackButtonState by rememberUpdatedState(onClickBackButton)
    val onClickNextButtonState by rememberUpdatedState(onClickNextButton)
    // Padding is applied twice, so the bottom inset is 16dp plus 8dp, 24dp in all, while the other
    // sides stay at 16dp; the buttons sit 8dp apart and are centred vertically.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically ){
        // The negative action comes first in the row and the positive action second.
        RtaOneTextButtonWeightedView {
            PrimaryOutlineButton(
                onClick = onClickBackButtonState,
                enabled=isNegativeButtonEnabled,
                text = negativeButtonTitle
            )

        }
        RtaOneTextButtonWeightedView {
            // The colours are fixed here: black text on a white background, whatever the caller's
            // theme.
            TextButtonWithStartIcon(startIcon,positiveButtonTitle, onClick = onClickNextButtonState, textColor = Color.Black, backgroundColor = Color.White,enabled=isPositiveButtonEnabled)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BottomActionsHorizontalWithContinueAndBack_Preview1() {
    // Renders both buttons disabled, with empty click handlers.
    BottomActionHorizontalWithIconLayout(isNegativeButtonEnabled = false, isPositiveButtonEnabled = false, positiveButtonTitle = "Continue", negativeButtonTitle = "Back", onClickBackButton = {

    }, onClickNextButton = {

    }, startIcon = R.drawable.uae_pass_fingerprint )
}
