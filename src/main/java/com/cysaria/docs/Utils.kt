/*
 * Helpers that turn image data into Android Bitmaps: one decodes Base64 text, the other draws a
 * View.
 */
package com.cysaria.docs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.View

fun decodeBase64ToBitmap(encodedString: String): Bitmap {
    // Base64.DEFAULT tolerates line breaks in the input; malformed Base64 throws
    // IllegalArgumentException.
    val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

// Measures the view at its natural size and renders it onto a transparent bitmap.
fun View.convertToBitmap(): Bitmap {
    // UNSPECIFIED with size 0 sets no parent limit, so the view picks its own width and height.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}
