/*
 * Draws a full-width title in subhead style on a gray panel with rounded top corners.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun SubHeadRegularTitleWithTopRoundedBackgroundTextView(title: String, modifier: Modifier = Modifier) {
    // The 4.dp padding comes before clip and background and leaves a clear margin, while the 16.dp
    // padding after them sits inside the gray.
    val roundedModifier = Modifier
        .fillMaxWidth()
        .padding(4.dp)
        .clip(
            shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
        )
        .background(
            color = COLOR_BACKGROUND_GRAY,
        )
        .padding(16.dp)

    Text(
        title,
        modifier = modifier then roundedModifier,
        style = RtaOneTheme.typography.subheadRegular
    )
}

/**
 * Renders a sample title in the editor preview.
 */
@Preview
@Composable
private fun SubHeadRegularTitleWithTopRoundedBackgroundTextViewPreview() {
    SubHeadRegularTitleWithTopRoundedBackgroundTextView(title = "Title")
}
