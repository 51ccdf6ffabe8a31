/*
 * Shows one licence image, decoded from base64, as a full-width square. A tap reports the original
 * base64 string so the caller can open the full image view.
 */
package com.cysaria.docs.ui_new.license.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.cysaria.common.utils.base64ToBitmap

@Composable
fun ColumnScope.MainContentFullImage(
    base64Image: String,
    onFullImageScreenClicked: (imageBase64: String) -> Unit,
) {
    val context = LocalContext.current
    val bitmap = base64ToBitmap(base64Image, context).asImageBitmap()

    Image(
        bitmap = bitmap,
        contentDescription = "img_licence",
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onFullImageScreenClicked.invoke(base64Image) }
            .aspectRatio(1f)
    )
}
