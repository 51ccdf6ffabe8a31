package com.cysaria.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Decodes an image the backend sends as Base64 text (a data-URI prefix such as
 * "data:image/png;base64," is skipped). The context is the one the callers hand over with it.
 */
@Suppress("UNUSED_PARAMETER")
fun base64ToBitmap(base64: String, context: Context): Bitmap {
    val payload = base64.substringAfter("base64,")
    val bytes = Base64.decode(payload, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** The same decoding, called on the Base64 text. */
@JvmName("base64TextToBitmap")
fun String.base64ToBitmap(context: Context): Bitmap = base64ToBitmap(this, context)

/** Encodes a bitmap as Base64 text of its PNG bytes (no line breaks), as the backend takes images. */
fun bitmapToBase64(bitmap: Bitmap): String {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/** The same encoding, called on the bitmap. */
@JvmName("bitmapToBase64Text")
fun Bitmap.bitmapToBase64(): String = bitmapToBase64(this)
