package com.cysaria.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

/**
 * The amount with the currency label (common_aed) before it, or after it when
 * labelAfter; the label is drawn at labelFontSize, and letterSpacing (sp) applies to the whole
 * text. For example "8.0" with labelAfter gives "8.0 AED".
 */
@Composable
fun String.toCurrencyAnnotatedString(
    labelFontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: Float = 0f,
    labelAfter: Boolean = false,
): AnnotatedString {
    val label = stringResource(id = R.string.common_aed)
    val amount = this
    return buildAnnotatedString {
        withStyle(SpanStyle(letterSpacing = letterSpacing.sp)) {
            if (!labelAfter) {
                withStyle(SpanStyle(fontSize = labelFontSize)) { append(label) }
                append(" ")
            }
            append(amount)
            if (labelAfter) {
                append(" ")
                withStyle(SpanStyle(fontSize = labelFontSize)) { append(label) }
            }
        }
    }
}
