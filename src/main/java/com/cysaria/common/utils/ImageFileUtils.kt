package com.cysaria.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

private const val IMAGE_EXTENSION = "png"

/**
 * Puts two Base64 images one above the other (the first on top, e.g. a card's front over its back)
 * on a white page as wide as the wider one, and returns the result as Base64. An empty image is
 * left out; two empty ones give "".
 */
fun combineImagesToBase64(imageFile1Base64: String, imageFile2Base64: String, context: Context): String {
    val bitmaps = listOf(imageFile1Base64, imageFile2Base64)
        .filter { it.isNotEmpty() }
        .mapNotNull { runCatching { base64ToBitmap(it, context) }.getOrNull() }
    if (bitmaps.isEmpty()) return ""
    return bitmapToBase64(stackBitmaps(bitmaps))
}

/** Combines the card's two faces (the back may be missing) and saves them as one image. */
suspend fun combineImagesToBase64AndSaveBitmap(context: Context, front: Bitmap, back: Bitmap?, fileName: String) {
    bitmapToBase64(stackBitmaps(listOfNotNull(front, back))).saveBitmap(fileName, context)
}

private fun stackBitmaps(bitmaps: List<Bitmap>): Bitmap {
    val width = bitmaps.maxOf { it.width }
    val result = Bitmap.createBitmap(width, bitmaps.sumOf { it.height }, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawColor(Color.WHITE)
    var top = 0f
    bitmaps.forEach {
        canvas.drawBitmap(it, (width - it.width) / 2f, top, null)
        top += it.height
    }
    return result
}

/**
 * Saves the Base64 image as a PNG in the downloads folder (a blank name gets a timestamped one)
 * and tells the user with the "file saved" toast.
 */
suspend fun String.saveBitmap(fileName: String, context: Context) {
    val path = getFilePath(fileName.ifBlank { "Image_${System.currentTimeMillis()}" }, IMAGE_EXTENSION)
    decodeBase64AndSaveToFile(substringAfter("base64,"), path)
    if (getFileUri(path, context) != null) {
        with(ToastUtils) { context.showFileSavedToast() }
    }
}

/** Writes the bitmap as a JPEG into the app's cache folder; null when there is no bitmap or writing fails. */
fun Bitmap?.convertBitmapToFile(context: Context): File? {
    val bitmap = this ?: return null
    return try {
        val file = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpeg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file
    } catch (e: IOException) {
        Log.e("convertBitmapToFile", "Failed to write the image: ${e.localizedMessage}")
        null
    }
}

/** The same, with the bitmap as the first argument. */
@JvmName("convertBitmapToFileOf")
fun convertBitmapToFile(bitmap: Bitmap?, context: Context): File? = bitmap.convertBitmapToFile(context)

/** Opens the share sheet for the bitmap, written as a PNG to the app's cache and handed over through the file provider. */
fun shareImageFromBitmap(bitmap: Bitmap, context: Context) {
    val file = File(context.cacheDir, "share_${System.currentTimeMillis()}.$IMAGE_EXTENSION")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, "Share Image").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
