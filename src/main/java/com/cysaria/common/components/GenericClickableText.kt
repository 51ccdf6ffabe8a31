/*
 * Renders text in which chosen substrings become styled, tappable links. The multi-part builder
 * walks the text once, copying plain runs and replacing each found key with its entry, which is
 * styled and tagged with an annotation holding that entry. A tap offset is mapped back to that
 * annotation, and the entry goes to the caller's callback. The single-link function wraps one part
 * and forwards to the builder.
 */
package com.cysaria.common.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Link
import com.cysaria.common.utils.noWrapText

@Composable
fun GenericClickableText(
    modifier: Modifier = Modifier,
    text: String,
    clickableText: String,
    clickableKey: String = clickableText,
    textStyle: TextStyle,
    clickableTextSpanStyle: SpanStyle = SpanStyle(color = color_Link),
    onEntryClicked: (text: String) -> Unit
) {
    // Passes a single part; because the key defaults to the visible text, the matched substring is
    // shown unchanged.
    GenericClickableTexts(
        modifier = modifier,
        text = text,
        clickableParts = listOf(
            ClickableTextPart(
                entry = clickableText,
                key = clickableKey
            )
        ),
        textStyle = textStyle,
        style = clickableTextSpanStyle,
        onEntryClicked = onEntryClicked
    )
}

@Composable
fun GenericClickableTexts(
    modifier: Modifier = Modifier,
    text: String,
    clickableParts: List<ClickableTextPart>,
    textStyle: TextStyle,
    style: SpanStyle = SpanStyle(color = color_Link),
    onEntryClicked: (text: String) -> Unit
) {
    // Each part's key found in the text is replaced by its entry, styled and annotated for click lookup
    val annotatedString = buildAnnotatedString {
        var currentPosition = 0
        // Parts are searched in list order starting after the previous match, so they must occur
        // in the text in that order; a key that is absent, or appears only earlier, is skipped and
        // its entry is never shown.
        clickableParts.forEach { clickablePart ->
            val index = text.indexOf(clickablePart.key, startIndex = currentPosition)
            if (index != -1) {
                append(text.substring(currentPosition, index))
                withStyle(style = style) {
                    // This tag must match the one queried in the click handler, or taps will find
                    // no annotation.
                    pushStringAnnotation(tag = "", annotation = clickablePart.entry)
                    append(clickablePart.entry)
                    pop()
                }
                // Advances by the key's length because positions index the original text, not the
                // built one; e.g. key "Terms" found at 7 in "Accept Terms" gives 12, the text
                // length, so nothing is appended afterwards.
                currentPosition = index + clickablePart.key.length
            }
        }
        if (currentPosition < text.length) {
            append(text.substring(currentPosition))
        }
    }

    // Queries the one-character range at the tapped offset, so only taps on a linked run find an
    // annotation and taps elsewhere call nothing; the lambda is rebuilt only when the string or
    // callback changes.
    val onClick: (Int) -> Unit = remember(annotatedString,onEntryClicked) {
        { offset: Int ->
            annotatedString.getStringAnnotations(tag = "", start = offset, end = offset + 1)
                .firstOrNull()?.let {
                    onEntryClicked.invoke(it.item)
                }
        }
    }

    ClickableText(text = annotatedString, modifier = modifier, style = textStyle, onClick = onClick)
}

@Preview
@Composable
private fun GenericClickableText_Preview() {
    val termsAndConditionText = stringResource(id = R.string.common_terms_and_condition_text).noWrapText()
    GenericClickableText(
        text = "${stringResource(id = R.string.common_accept_terms_and_conditions_text)} $termsAndConditionText",
        clickableText = termsAndConditionText,
        textStyle = RtaOneTheme.typography.subheadRegular,
        onEntryClicked = {
            println("First clickable text clicked")
        }
    )
}

@Preview
@Composable
private fun GenericClickableText_multiTexts_Preview() {
    val terms = "Terms & conditions".noWrapText()
    val privacy = "Privacy Policy".noWrapText()
    GenericClickableTexts(
        text = "${stringResource(id = R.string.common_accept_terms_and_conditions_text)} $terms and $privacy",
        clickableParts = listOf(
            ClickableTextPart(entry = terms),
            ClickableTextPart(entry = privacy)
        ),
        textStyle = RtaOneTheme.typography.subheadRegular,
        onEntryClicked = remember(terms, privacy) {
            { entry: String ->
                if (entry == terms) {
                    // The callback receives the part's entry, so comparing it with each entry
                    // tells which link was tapped.
                    println("First clickable text clicked")
                } else if (entry == privacy) {
                    println("Second clickable text clicked")
                }
            }
        }
    )
}
