package com.cysaria.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * A card's two faces as one image: the front over the back (when there is one), centred on a white
 * page as wide as the wider face.
 */
fun combineBitmapImagesToBitmap(front: Bitmap, back: Bitmap?, context: Context): Bitmap {
    val faces = listOfNotNull(front, back)
    val width = faces.maxOf { it.width }
    val result = Bitmap.createBitmap(width, faces.sumOf { it.height }, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawColor(Color.WHITE)
    var top = 0f
    faces.forEach {
        canvas.drawBitmap(it, (width - it.width) / 2f, top, null)
        top += it.height
    }
    return result
}
