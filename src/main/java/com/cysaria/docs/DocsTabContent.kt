/*
 * Composable content for one docs tab. It draws a TooltipShapePreview with the given shape,
 * optional border and colours, and passes the current docs state to control tooltip visibility.
 */
package com.cysaria.docs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private class DocsTabContent (
    private val tab: DocsMenuTab,
    private val shape: Shape,
    private val border: BorderStroke?,
    private val tintSelected: Color,
    private val textColor: Color,
    private val state: State<MyDocsState>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        TooltipShapePreview(
            tab = tab,
            modifier = with(scope) {
                Modifier
                .heightIn(min = 65.dp, max = 85.dp)
                .padding(end = 8.dp).weight(weight = 0.25F) },
            shape = shape,
            border = border,
            tintBackgroundColor = tintSelected,
            textColor = textColor,
            tooltipsVisibilityState = state.value
        )
    }
}
