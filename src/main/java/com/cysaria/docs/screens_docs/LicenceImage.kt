/*
 * Shows a licence picture stored as a base64 string. The string is decoded into a bitmap using the
 * current Android context, and a Compose Image draws it.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.cysaria.common.utils.base64ToBitmap

private class LicenceImage(private val base64: String) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val context = LocalContext.current
        // fillMaxSize takes all the available space, then aspectRatio(1f, false) keeps the image
        // square, trying the width constraints before the height.
        Image(
            bitmap = base64ToBitmap(base64, context).asImageBitmap(),
            contentDescription = "img_licence",
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f, false)
        )
    }
}
