/*
 * Adds an end-aligned text button under the alert text of GenericInfoBoxComponent. The button goes
 * in through that component's trailing content lambda, and a click is passed straight to
 * onButtonClicked.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cysaria.common.components.buttons.RtaPrimaryTextButtonWithEndIcon

@Composable
fun GenericInfoBoxComponentWithTextButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    alertText: CharSequence,
    buttonText: String,
    onButtonClicked: () -> Unit,
) {
    GenericInfoBoxComponent(
        modifier = modifier,
        alertText = alertText,
    ) {
        // Alignment.End is a horizontal alignment, so it needs the content scope to support
        // horizontal align, as ColumnScope does.
        RtaPrimaryTextButtonWithEndIcon(
            onClicked = onButtonClicked,
            modifier = Modifier.align(Alignment.End),
            text = buttonText,
        )
    }
}

/**
 * Preview only, with sample text and a click handler that does nothing.
 */
@RtaComponentPreview
@Composable
private fun Component_Preview() {
    GenericInfoBoxComponentWithTextButton(
        alertText = "Here is your alert text, this is a long text",
        buttonText = "Button cta",
        onButtonClicked = {},
    )
}
