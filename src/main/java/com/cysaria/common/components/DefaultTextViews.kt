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
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E30613

/**
 * The label above a form field. Called inside a Column, which passes its scope so that the label
 * keeps to the start edge.
 */
@Composable
fun DefaultLabelTextView(modifier: ColumnScope? = null, labelText: CharSequence) {
    Text(
        text = labelText as? AnnotatedString ?: AnnotatedString(labelText.toString()),
        modifier = (modifier?.run { Modifier.align(Alignment.Start) } ?: Modifier).padding(bottom = 8.dp),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_53565A,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}

/** The error line under a form field, shown only while isError holds and there is a message. */
@Composable
fun DefaultErrorTextView(isError: Boolean, errorText: String?) {
    if (isError && !errorText.isNullOrEmpty()) {
        Text(
            text = errorText,
            modifier = Modifier.padding(top = 4.dp),
            color = color_E30613,
            style = RtaOneTheme.typography.caption1Regular.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
