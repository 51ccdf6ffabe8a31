package com.cysaria.common.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

/**
 * The helper line under a form field. The annotated text is shown when given, else the plain text;
 * with neither (or a blank one) nothing is drawn. Called inside a Column, which passes its scope so
 * that the line keeps to the start edge.
 */
@Composable
fun DefaultHelperTextView(
    modifier: ColumnScope? = null,
    helperText: String? = null,
    helperAnnotation: AnnotatedString? = null,
) {
    val text = helperAnnotation?.takeIf { it.isNotBlank() }
        ?: helperText?.takeIf { it.isNotBlank() }?.let { AnnotatedString(it) }
        ?: return
    Text(
        text = text,
        modifier = (modifier?.run { Modifier.align(Alignment.Start) } ?: Modifier).padding(top = 4.dp),
        style = RtaOneTheme.typography.caption1Regular.copy(
            color = color_53565A,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}
