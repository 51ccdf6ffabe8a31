/*
 * Small stateless pieces for the My Docs sections: a bordered chip that is solid or dashed as the
 * caller asks, and the placeholder a section shows while loading. The caller supplies the text and
 * decides which chip gets the dashed outline.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_gray

/**
 * One chip of a My Docs section's row: the document's name, or (with a dashed border) the "view all" chip that
 * ends the row.
 */
@Composable
fun DocBodyItem(
    text: String,
    modifier: Modifier = Modifier,
    dashedBorderEnabled: Boolean = false,
) {
    val shape = RoundedCornerShape(8.dp)
    // The dashed outline is drawn by hand with drawBehind because Modifier.border draws only solid
    // lines; the 8f, 8f intervals are pixels, 8 drawn then 8 skipped, not dp.
    val border = if (dashedBorderEnabled) {
        Modifier.drawBehind {
            drawRoundRect(
                color = color_Border,
                cornerRadius = CornerRadius(8.dp.toPx()),
                style = Stroke(width = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f))),
            )
        }
    } else {
        Modifier.border(1.dp, color_Border, shape)
    }
    // The end padding comes before the border, so the 8dp gap between chips sits outside the
    // outline; the later padding spaces the text inside it.
    Box(modifier = modifier.padding(end = 8.dp).then(border).padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(text = text, style = RtaOneTheme.typography.caption1Regular)
    }
}

/** What a My Docs section shows while its documents load: two grey placeholder lines. */
@Composable
fun loadingContent() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Two 16dp bars, 8dp apart, in the grey at 20% alpha.
        repeat(2) {
            Box(
                modifier = Modifier.fillMaxWidth().height(16.dp)
                    .background(color_gray.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
            )
        }
    }
}
