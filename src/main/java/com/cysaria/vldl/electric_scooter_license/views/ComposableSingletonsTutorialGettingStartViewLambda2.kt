/*
 * Defines one lazy-list item that shows the shared "getting started" string as body-regular text,
 * sitting 5 dp below the item before it.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The explicit 16 sp fontSize is passed alongside the theme style, and Text uses the explicit
 * value over the style's own size.
 */
internal val TutorialGettingStartViewLambda2: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = com.cysaria.common.R.string.spr_getting_started),
        modifier = Modifier
            .padding(top = 5.dp),
        fontSize = 16.sp,
        style = RtaOneTheme.typography.bodyRegular
    )
}
