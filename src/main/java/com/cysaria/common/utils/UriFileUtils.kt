package com.cysaria.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * A path on this device that holds the content of the uri: the file itself for a file uri; for a
 * content uri (a picked photo or document), a copy in the app's cache under the name the provider
 * gives. Null when the content cannot be read.
 */
fun Uri.getRealPathFromURI(context: Context): String? {
    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) return path
    return try {
        val name = context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: lastPathSegment ?: "attachment"
        val copy = File(context.cacheDir, name.substringAfterLast('/'))
        context.contentResolver.openInputStream(this)?.use { input ->
            FileOutputStream(copy).use { output -> input.copyTo(output) }
        } ?: return null
        copy.absolutePath
    } catch (e: Exception) {
        null
    }
}

/** The same, with the uri as the first argument. */
@JvmName("getRealPathFromURIOf")
fun getRealPathFromURI(uri: Uri, context: Context): String? = uri.getRealPathFromURI(context)

/** The size of the uri's content in KB (1 KB = 1024 bytes); 0 when it cannot be told. */
fun Uri.getFileSizeInKBUsingUri(context: Context): Double {
    val bytes = if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
        path?.let { File(it).length() } ?: 0L
    } else {
        context.contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        } ?: try {
            context.contentResolver.openAssetFileDescriptor(this, "r")?.use { it.length }
        } catch (e: Exception) {
            null
        } ?: 0L
    }
    return bytes.coerceAtLeast(0L) / 1024.0
}
