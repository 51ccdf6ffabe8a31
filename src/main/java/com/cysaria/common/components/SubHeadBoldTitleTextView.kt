/*
 * Renders a title string in the theme's bold subhead style with 12dp of vertical padding, and
 * previews it on two device sizes.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun SubHeadBoldTitleTextView(
    title: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = RtaOneTheme.typography.subheadBold,
) {
    // The padding is chained after the caller's modifier, so it is applied after, and adds to,
    // anything the caller passes in.
    Text(
        text = title,
        style = textStyle,
        modifier = modifier.padding(vertical = 12.dp)
    )
}

@Preview(device = "spec:id=reference_desktop,shape=Normal,width=412,height=869,unit=dp,dpi=420")
@Preview(device = "spec:width=640dp,height=360dp,dpi=480")
@Composable
private fun SubHeadBoldTitleTextViewPreview() {
    // Passes a gray regular style to show that textStyle overrides the bold default.
    SubHeadBoldTitleTextView("Title", textStyle = RtaOneTheme.typography.subheadRegularGray)
}
