/*
 * Caches two composables for a place search field, its gray placeholder text and its leading icon.
 * Both are fields of one object, so each lambda is created once and shared across recompositions.
 */
package com.cysaria.alharees.madinati

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray

/**
 * The icon passes a null content description, so accessibility services treat it as decorative and
 * announce nothing for it.
 */
object ComposableSingletonsPlaceSearchAutocomplete {

    // Placeholder of the search field
    internal val lambda_1: @Composable (()-> Unit) = {
        Text(
            text = "Search",
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
    }

    // Leading search icon
    internal val lambda_2: @Composable (()-> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.search_icon_dashboard),
            contentDescription = null,
        )
    }
}
