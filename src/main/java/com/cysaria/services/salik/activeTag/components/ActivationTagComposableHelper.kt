/*
 * Holds two independent composable helpers: one draws a small bold black hint asking the user to
 * swipe down to refresh, and the other returns a localized top bar title chosen by a boolean flag.
 */
package com.cysaria.services.salik.activeTag.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.R

@Composable
fun ReloadText() {
    // animateContentSize smooths any change in the text's measured size.
    Text(
        text = "Swipe down to refresh data",
        modifier = Modifier
            .padding(top = 10.dp)
            .animateContentSize(),
        fontSize = 12.sp,
        style = RtaOneTheme.typography.body2Bold.copy(color = pure_black_color)
    )
}


@Composable
fun GetTopBarTitle(isActivate: Boolean): String {
   // True yields the activate-tag string and false the add-vehicle string; it reads resources, so
   // it must be called during composition.
   return if (isActivate) {
    stringResource(R.string.sta_activate_tag)
 } else {     stringResource(R.string.sta_add_vehicle)  }
}
