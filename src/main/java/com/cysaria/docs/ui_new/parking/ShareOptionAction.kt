/*
 * Captures the card bitmap into the shared reference and passes it, Base64-encoded, to the share
 * action.
 */
package com.cysaria.docs.ui_new.parking

import android.content.Context
import android.graphics.Bitmap

import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.utils.bitmapToBase64

import kotlin.jvm.internal.Ref

internal suspend fun shareOptionAction(
    bitmap: Ref.ObjectRef<Bitmap?>,
    imageCard: (() -> Bitmap?)?,
    it: DocActionOptionType,
    context: Context,
    fileName: String,
) {
    bitmap.element = imageCard?.invoke()

    // Skipped when no supplier is set or it returns null; the option must be Share or the cast
    // throws.
    bitmap.element?.let { itBitmap ->
        (it as DocActionOptionType.Share).shareAction(context, fileName, itBitmap.bitmapToBase64())
    }

}
