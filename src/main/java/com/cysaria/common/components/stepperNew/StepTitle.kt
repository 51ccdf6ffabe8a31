/*
 * Renders a step title with the given text style by copying the CharSequence into an
 * AnnotatedString for Text.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun StepTitle(
    title: CharSequence,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {

    // The builder is rebuilt on each recomposition, since nothing is remembered.
    val spannableString = AnnotatedString.Builder()
    spannableString.append(title)

    Text(
        text = spannableString.toAnnotatedString(),
        modifier = modifier,
        style = textStyle
    )
}
