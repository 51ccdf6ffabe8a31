/*
 * Draws the drop-down arrow drawable as an icon, tinted color_171C8F and inset 10dp from its
 * trailing edge.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F

@Composable
fun ArrowDropDownIcon() {
    // A null contentDescription marks the icon as decorative, so accessibility services do not
    // announce it.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_drop_down),
        contentDescription = null,
        modifier = Modifier.padding(end = 10.dp),
        tint = color_171C8F,
    )
}
