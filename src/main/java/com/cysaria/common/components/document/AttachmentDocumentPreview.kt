/*
 * Shows an attachment as a 200dp-high, rounded, light-gray panel. The panel holds either the
 * decoded picture or an icon for the file type. The bitmap is decoded once for each attachmentInfo
 * value and kept across recompositions. A readable local File is tried before the uri. When
 * nothing decodes, the icon is shown instead.
 */
package com.cysaria.common.components.document

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * Read-only view of an attached document: the picture itself when its file or uri decodes as an
 * image, otherwise the icon of its file type.
 */
@Composable
fun AttachmentDocumentPreview(
    attachmentInfo: AttachmentInfo,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on attachmentInfo, so a new attachment is decoded again, while plain recompositions
    // reuse the same bitmap.
    val image = remember(attachmentInfo) {
        val file = attachmentInfo.file
        val uri = attachmentInfo.fileUri
        when {
            // A File that is missing or is a directory fails isFile and falls through to the uri
            // branch; decodeFile returns null when the content is not an image.
            file != null && file.isFile -> BitmapFactory.decodeFile(file.path)
            // runCatching turns exceptions from opening the uri into null, and use closes the
            // stream once decodeStream has read it.
            uri != null -> runCatching {
                context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
            }.getOrNull()
            else -> null
        }?.asImageBitmap()
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color_F6F6F6),
        contentAlignment = Alignment.Center
    ) {
        // Null here means neither source gave a bitmap, whether the source is absent, unreadable
        // or not an image.
        if (image != null) {
            Image(
                bitmap = image,
                contentDescription = attachmentInfo.file?.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        } else {
            // The extension comes only from the File, so an attachment that has just a uri passes
            // an empty extension to getAttachmentIconResource.
            Image(
                painter = painterResource(getAttachmentIconResource(attachmentInfo.file?.extension.orEmpty())),
                contentDescription = "Document icon"
            )
        }
    }
}
