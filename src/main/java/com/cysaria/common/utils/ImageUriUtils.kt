package com.cysaria.common.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

// Size, name and local file of a picked or photographed image, as the report forms (Al Harees, Madinati, the
// permit documents upload) show and upload them.

private const val BYTES_IN_MB = 1024.0 * 1024.0

/** Memory the bitmap's pixels take, in MB; 0.0 when there is no bitmap. */
fun getBitmapSizeInMB(bitmap: Bitmap?): Double = (bitmap?.byteCount ?: 0) / BYTES_IN_MB

/** The same size, called on the bitmap. */
@JvmName("bitmapSizeInMB")
fun Bitmap.getBitmapSizeInMB(): Double = getBitmapSizeInMB(this)

/** Size of the file behind the uri, in MB; 0.0 when the provider does not tell it. */
fun getFileSizeInMBUsingUri(uri: Uri, context: Context): Double {
    if (uri.scheme == ContentResolver.SCHEME_FILE) return (uri.path?.let { File(it).length() } ?: 0L) / BYTES_IN_MB
    val bytes = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.SIZE)
        if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.getLong(index) else null
    } ?: 0L
    return bytes / BYTES_IN_MB
}

/** Display name of the file behind the uri, or null when it cannot be read. */
private fun displayName(uri: Uri, context: Context): String? {
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.lastPathSegment
    return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
    } ?: uri.lastPathSegment
}

/** Name and extension (with its dot, e.g. ".jpg"; empty when the name has none) of the picked file. */
fun getImageInfoFromUri(uri: Uri, context: Context): ImageInfo? {
    val name = displayName(uri, context) ?: return null
    val dot = name.lastIndexOf('.')
    return if (dot > 0) ImageInfo(name.substring(0, dot), name.substring(dot)) else ImageInfo(name, "")
}
