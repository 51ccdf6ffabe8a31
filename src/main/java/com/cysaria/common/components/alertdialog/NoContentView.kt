/*
 * Shows an empty-state card that stacks a warning icon above a centered caption supplied by the
 * caller, with a preview showing it with sample text.
 */
package com.cysaria.common.components.alertdialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_black

/**
 * Any modifier the caller passes comes first in the chain, and full width, content height and 16dp
 * padding are added after it. Because the padding sits in the card's own modifier, it acts as an
 * outer margin around the rounded, tinted card.
 */
@Composable
fun NoContentFound(modifier: Modifier = Modifier, text: String) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = color_E8E8F4)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has no size modifier, so it takes the drawable's intrinsic size and is
            // centered by the column.
            Image(
                painter = painterResource(id = R.drawable.warning_linked_icon),
                contentDescription = "no data found",
                modifier = Modifier
                    .padding(top = 24.dp),
                contentScale = ContentScale.FillBounds
            )
            // The theme's body style is copied with a 12sp font size. The explicit 19sp line
            // height takes precedence over any line height in that style.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 12.dp),
                color = color_black,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                )
            )
        }
    }
}



/**
 * Uses the default modifier, so the preview shows the card at full width with its margin.
 */
@Preview
@Composable
fun NoContentFoundPreview() {
    NoContentFound(
        text = "No Data Found",
    )
}
