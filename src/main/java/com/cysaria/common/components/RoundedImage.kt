/*
 * Draws a fixed-size image clipped to rounded corners. It shows a bundled guest icon when no image
 * string is given, and otherwise a bitmap decoded from a base64 string.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.utils.base64ToBitmap

@Composable
fun RoundedImage(
    modifier: Modifier = Modifier,
    userImage: String? = null,
    cornerRadius:Dp = 10.dp,
    imageWidth: Dp = 65.dp,
    imageHeight: Dp = 65.dp
) {

    // Width and height are set before clipping, so the rounded shape is cut from the final box (65
    // by 65 dp by default). Both branches share this chain.
    val modifier = modifier
        .width(imageWidth)
        .height(imageHeight)
        .clip(RoundedCornerShape(cornerRadius))

    // Null and empty strings both take the guest-icon branch, so base64ToBitmap never receives an
    // empty string.
    if(userImage.isNullOrEmpty()){
        Image(
            painter = painterResource(R.drawable.guest_user_icon),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // The context is read here because composition locals can't be read inside remember's
        // calculation block.
        val context = LocalContext.current
        // Decode only when the image string changes
        val imageBitmap = remember(userImage) {
            base64ToBitmap(
                userImage,
                context
            ).asImageBitmap()
        }

        // Crop scales the bitmap to fill the box and trims the overflow before the corners are
        // clipped.
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
