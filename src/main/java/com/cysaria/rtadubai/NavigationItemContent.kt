package com.cysaria.rtadubai

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.cysaria.navigation.ui.NavigationItem

/**
 * The icon of a bottom bar item in the given tint; the Empty item (the slot under the floating button) has none.
 */
@Composable
fun NavigationItemIcon(item: NavigationItem, tint: Color) {
    if (item.icon != 0) {
        Icon(painter = painterResource(id = item.icon), contentDescription = null, tint = tint)
    }
}

/**
 * The title of a bottom bar item in the given colour, on one line; the Empty item has none.
 */
@Composable
fun NavigationItemLabel(item: NavigationItem, textColor: Color) {
    if (item.title != 0) {
        Text(
            text = stringResource(id = item.title),
            color = textColor,
            fontSize = 10.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
