/*
 * Returns column content that turns a base64 string into a bitmap with base64ToBitmap and shows it
 * as a square image filling the width.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.cysaria.common.utils.base64ToBitmap

fun licenceImageContent(base64: String): @Composable ColumnScope.() -> Unit {
    return {
        val context = LocalContext.current
        // aspectRatio(1f) after fillMaxWidth sets the height equal to the available width, so a
        // 360 dp wide column shows a 360 dp tall image whatever the bitmap's own proportions.
        Image(
            bitmap =base64ToBitmap(base64, context).asImageBitmap(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .aspectRatio(1f),
            contentDescription = "img_licence"
        )
    }
}
