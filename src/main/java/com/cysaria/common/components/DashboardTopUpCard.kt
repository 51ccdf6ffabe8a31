/*
 * Draws a flat, full-width card with a fixed "Note" title and fixed body text on the left and a
 * 32dp icon on the right, and taps anywhere on the card run onNoteClick through noRippleClickable.
 * PreviewNoteCard renders it with a handler that does nothing.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

@Composable
fun NoteCard(onNoteClick: () -> Unit) {
    // The outer padding comes before fillMaxWidth, so the card is inset 8dp on each side.
    // wrapContentHeight lets the card grow as tall as the wrapped body text needs.
    Card(
        elevation = 0.dp,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = MaterialTheme.colors.surface,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onNoteClick() }) {
        // Vertical centering keeps the icon level with the middle of the text column, however many
        // lines the body wraps to.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            // weight(1f) gives the text column all the width left after the 32dp icon is measured,
            // so long text wraps instead of pushing the icon out of the row.
            Column(Modifier.weight(1f)) {
                // Only the title is held to one line and cut with an ellipsis. The body below has
                // no maxLines, so it wraps to as many lines as it needs.
                Text(
                    text = "Note",
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.subtitle1,
                    overflow = TextOverflow.Ellipsis
                )
                // padding(2.dp) on an empty Spacer applies to all sides, so it takes 4dp of height
                // between the two texts.
                Spacer(modifier = Modifier.padding(2.dp))
                Text(
                    text = "You need to have completed 4 years of study in the last 12 years",
                    color = Color.Black,
                    style = MaterialTheme.typography.body2,
                )

            }
            // rotate(180f) flips only how the drawable is drawn. The icon still takes the same
            // 32dp square in layout.
            Image(
                painter = painterResource(id = R.drawable.more_drawer),
                contentDescription = "drawer",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .size(32.dp)
                    .rotate(180f)
            )
        }
    }
}


@Preview
@Composable
fun PreviewNoteCard() {
    // The empty lambda means a tap in the preview has no effect.
    NoteCard({})
}
