package com.cysaria.common.animation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R

/**
 * The empty-list illustration (the "desert" of a list with no records), drawn as the no-records image.
 */
@Composable
fun ComposeDesertAnimation(modifier: Modifier = Modifier) {
    Image(painter = painterResource(R.drawable.permit_no_record_found_icon), contentDescription = null, modifier = modifier)
}
