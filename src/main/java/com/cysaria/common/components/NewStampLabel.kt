/*
 * Shows a small rounded "new" tag: the localized label_new string in the theme's bold primary
 * subtitle style, on a light background with a zero-width border. A preview centres it in a 100dp
 * box.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_FFCFE0F8
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun NewStampLabel(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any size or placement it sets applies
    // outside the background and the 8dp horizontal inset. includeFontPadding is switched on, so
    // the platform's extra font padding stays in the text height.
    Text(
        modifier = modifier
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color_FFCFE0F8,
                cornerSize = 20.dp,
                borderWidth = 0.dp,
            )
            .padding(horizontal = 8.dp),
        text = stringResource(id = R.string.label_new),
        style = RtaOneTheme.typography.subTitleBoldPrimary.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = true,
            ),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun Component_Preview() {
    Box(
        modifier = Modifier.size(100.dp),
        contentAlignment = Alignment.Center
    ) {
        NewStampLabel()
    }
}
