/*
 * Draws a square, cropped image that Coil loads asynchronously from whatever model is passed in.
 * In preview mode, a drawable placeholder is drawn over it.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

import com.cysaria.common.R

/**
 *
 * Coil-based image loader, also has a placeholder that only shows in preview mode
 *
 * @param payload supports many data types.
 * @param placeHolder Res value for placeholder image
 *
 */

@Composable
fun UrlImageView(
    modifier: Modifier = Modifier,
    payload: Any?,
    @DrawableRes placeHolder: Int = R.drawable.rta_logo_header,
    contentDescription: String = "ImageView"
) {
    // The box fills the available height and takes an equal width before the caller's modifier is
    // applied, so the caller's modifiers come after these size rules.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize keeps the image to the box's square without changing the box's size, and
        // Crop fills that square by trimming the edges of non-square images.
        AsyncImage(
            model = payload,
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn after the AsyncImage, so in preview it lies on top of it.
        if (LocalInspectionMode.current) { // Preview mode only shows placeholder
            Image(
                painter = painterResource(placeHolder),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
