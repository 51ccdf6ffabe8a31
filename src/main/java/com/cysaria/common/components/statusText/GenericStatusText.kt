/*
 * Draws a status message as text inside a 4dp rounded box whose fill and border colors come from a
 * StatusTextType, with one preview each for the SUCCESS, ERROR, INFO and WARNING styles.
 */
package com.cysaria.common.components.statusText

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * The default text style copies caption2Regular with font padding switched on.
 */
@Composable
fun GenericStatusText(
    modifier: Modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
    statusType: StatusTextType,
    message: String,
    textStyle: TextStyle = RtaOneTheme.typography.caption2Regular.copy(platformStyle = PlatformTextStyle(includeFontPadding = true))
) {
    // The caller's modifier is chained after the background-and-border modifier, so the default
    // padding falls inside the colored box. Passing any modifier replaces that default padding, so
    // a caller who still wants spacing around the text must add it.
    Text(
        text = message,
        modifier = Modifier.roundedCornerBackgroundWithBorder(
            cornerSize = 4.dp,
            backgroundColor = statusType.backgroundColor,
            borderColor = statusType.borderColor
        ).then(modifier),
        style = textStyle,
    )
}


/**
 * The previews pass only a type and a message, so they show the default padding and text style.
 */
@Preview
@Composable
private fun GenericStatusText_PreviewSuccess() {
    GenericStatusText(
        statusType = StatusTextType.SUCCESS,
        message = "This data is saved successfully"
    )
}


@Preview
@Composable
private fun GenericStatusText_PreviewError() {
    GenericStatusText(
        statusType = StatusTextType.ERROR,
        message = "There is some error"
    )
}

@Preview
@Composable
private fun GenericStatusText_PreviewInfo() {
    GenericStatusText(
        statusType = StatusTextType.INFO,
        message = "There is some info"
    )
}

@Preview
@Composable
private fun GenericStatusText_PreviewWarning() {
    GenericStatusText(
        statusType = StatusTextType.WARNING,
        message = "Status is Warning"
    )
}
