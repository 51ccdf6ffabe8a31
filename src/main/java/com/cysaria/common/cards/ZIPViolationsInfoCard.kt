/*
 * Shows a titled card whose body is one row: a 20dp icon, a column with the sub title above the
 * description, and the point total. The icon has no content description, so screen readers only
 * read the texts.
 */
package com.cysaria.common.cards

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A card that sums up the black points: the title above, then the icon, the sub title, the description and the points. */
@Composable
fun ZIPViolationsInfoCard(
    title: String,
    description: String,
    totalPoints: Int,
    @DrawableRes icon: Int,
    subTitle: String,
    modifier: Modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
) {
    // Any modifier the caller passes replaces the default 16dp side and bottom padding.
    RtaCardWithTitle(modifier = modifier, title = title) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Icon(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(20.dp))
            // With weight 1, the text column takes the space left after the icon and the points,
            // so long text wraps and the points stay at the end edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = subTitle)
                Text(text = description)
            }
            // The number is shown as is, for example 0 as "0", with no unit.
            Text(text = totalPoints.toString())
        }
    }
}
