/*
 * Composable that shows a drawable resource as an image; justify defaults to Fit and modifier is
 * passed straight through.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** Draws a drawable resource, scaled by justify, without a content description. */
@Composable
fun RtaOneImageComponent(
    @DrawableRes imageRes: Int,
    justify: ContentScale = ContentScale.Fit,
    modifier: Modifier = Modifier
) {
    // A null contentDescription marks the image as decorative, so accessibility services do not
    // announce it.
    Image(painter = painterResource(imageRes), contentDescription = null, modifier = modifier, contentScale = justify)
}
