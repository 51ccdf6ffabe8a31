/*
 * Supplies a fixed composable body for a column: a subhead line reading "Matching RTA categories:
 * " followed by "2 categories". That last part is passed to GenericClickableText as the clickable
 * span, and its click handler only prints a message to standard output.
 */
package com.cysaria.common.components.chip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.noWrapText

internal object ComposableSingletonsCommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponentKt {
    /**
     * The same noWrapText result is placed in the full text and passed as clickableText, so the
     * clickable span matches its text inside the line.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        val textToClick = "2 categories".noWrapText()
        GenericClickableText(
            textStyle = RtaOneTheme.typography.subheadRegular,
            modifier = Modifier.padding(top = 2.dp),
            text = "Matching RTA categories: $textToClick",
            clickableText = textToClick,
            onEntryClicked = { _ ->
                println("First clickable text clicked")
            },
        )
    }
}
