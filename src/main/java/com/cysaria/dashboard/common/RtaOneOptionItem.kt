/*
 * Draws one tappable row of an options card: a title that wraps within the width the arrow leaves,
 * then a grey right-arrow icon at the end. The caller's modifier comes first in the chain, so its
 * click area covers the whole row, including the 16dp side padding.
 */
package com.cysaria.dashboard.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_55565D
import com.cysaria.common.ui.theme.color_black

/**
 * One row of an options card: the title and a right arrow. onClick is the modifier that makes
 * the row clickable (callers pass Modifier.noRippleClickable { ... }).
 */
@Composable
fun RtaOneOptionItem(title: String, onClick: Modifier) {
    Row(
        modifier = onClick
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the title all width the icon doesn't use, so a long title wraps instead
        // of pushing the arrow out. Its 16dp vertical padding sets the row height.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            color = color_black,
            fontSize = 14.sp,
            lineHeight = 17.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // A null contentDescription makes the arrow decorative for accessibility services. It
        // takes 20dp plus 10dp on each side, 40dp wide in all.
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .size(20.dp),
            tint = color_55565D
        )
    }
}
