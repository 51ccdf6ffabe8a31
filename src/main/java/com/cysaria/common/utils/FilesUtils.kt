/*
 * Decodes base64 text into PDF or Excel files in the public Downloads folder and shares them
 * through a system chooser, and also offers a generic retry helper. The save functions build a
 * path with getFilePath, write the bytes with decodeBase64AndSaveToFile on the IO dispatcher, then
 * call getFileUri, which gives null when no file exists. A null URI makes the callers report
 * false. Otherwise sharing runs on the Main dispatcher.
 */
package com.cysaria.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val PDF_EXTENSION = "pdf"
private const val EXCEL_MIME_TYPE = "application/vnd.ms-excel"
private const val EXCEL_EXTENSION = "xls"

/**
 * The default key is read at each call, so two calls in the same millisecond get the same name,
 * and the second write replaces the first file.
 */
fun getPaymentReceiptFileName(key: String = System.currentTimeMillis().toString()) = "Receipt_$key"
fun getCertificateFileName(key: String) = "Certificate_$key"
fun getLearningPermitFileName(appReferenceNo: String) = "LearningPermit_$appReferenceNo"
fun getVehicleLicenseFileName(key: String) = "VehicleLicense_$key"

/**
 * Gives false when no file could be saved, and skips sharing in that case.
 */
suspend fun shareAndSavePdf(base64Image: String, context: Context, fileName: String = ""): Boolean {
    val uri = savePDF(context, base64Image, fileName = fileName) ?: return false
    withContext(Dispatchers.Main) { sharePdfFile(context, uri) }
    return true
}

suspend fun savePDF(context: Context, base64Image: String, fileName: String = "", showToast: Boolean = false): Uri? {
    // A blank fileName falls back to a timestamped "Receipt_" name, so each save gets its own
    // file.
    val path = getFilePath(if (fileName.isNotBlank()) fileName else getPaymentReceiptFileName(), PDF_EXTENSION)
    Log.i("path -> ", path)
    decodeBase64AndSaveToFile(base64Image, path)
    val uri = getFileUri(path, context)
    return if (uri != null) {
        if (showToast) {
            with(ToastUtils) { context.showFileSavedToast() }
        }
        uri
    } else null
}

suspend fun generateXLSFromBase64AndShareIt(base64: String, context: Context, fileName: String = ""): Boolean {
    // The fallback name here has no underscore, unlike getPaymentReceiptFileName.
    val path = getFilePath(if (fileName.isNotBlank()) fileName else "Receipt${System.currentTimeMillis()}", EXCEL_EXTENSION)
    Log.i("path -> ", path)
    decodeBase64AndSaveToFile(base64, path)
    val uri = getFileUri(path, context)
    return if (uri != null) {
        // Starting the chooser is UI work, so it runs on Main while the decode and write above
        // stay off it.
        withContext(Dispatchers.Main) { shareExcelFile(context, uri) }
        true
    } else false
}

@Deprecated("use decodeBase64AndSaveToFile instead of this", ReplaceWith("decodeBase64AndSaveToFile(base64 = base64, filePath = filePath)"))
suspend fun generatePDFFromBase64AndDownloadIt(base64: String, filePath: String) {
    decodeBase64AndSaveToFile(base64 = base64, filePath = filePath)
}

suspend fun decodeBase64AndSaveToFile(base64: String, filePath: String) {
    withContext(Dispatchers.IO) {
        // FileOutputStream truncates any existing file at this path before writing.
        val os = FileOutputStream(filePath)
        try {
            val bytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            os.write(bytes)
            os.flush()
        } catch (e: IOException) {
            Log.e("TAG", "Faild to generate pdf from base64: ${e.localizedMessage}")
            // The partial file is deleted, so getFileUri then finds nothing and returns null.
            File(filePath).delete()
        } finally {
            os.close()
        }
    }
}

fun getFileUri(filePath: String, context: Context): Uri? {
    val file = File(filePath)
    return if (file.exists()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } else {
            Uri.fromFile(file)
        }
    } else null
}

fun getFilePath(filename: String, extension: String): String {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path)
    if (!file.exists()) file.mkdirs()
    return "${file.absolutePath}/$filename.$extension"
}

fun sharePdfFile(context: Context, uri: Uri) {
    shareFile(context, uri, "application/pdf", "Share PDF")
}

fun shareExcelFile(context: Context, uri: Uri) {
    shareFile(context, uri, EXCEL_MIME_TYPE, "Share Excel")
}

fun shareFile(context: Context, uri: Uri, mimeType: String, title: String) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, uri)
        // Without this flag, the receiving app could not read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(shareIntent, title)
    // Needed because the context may not be an Activity.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

// Runs block until shouldRetry says no or the attempts run out, waiting longer after each failed attempt.
suspend fun <T> retryWithBackoff(
    maxRetries: Int = 3,
    initialDelayMillis: Long = 5000L,
    maxDelayMillis: Long = 30000L,
    factor: Double = 1.0,
    shouldRetry: suspend (T) -> Boolean = { it == null },
    block: suspend () -> T
): T {
    var currentDelay = initialDelayMillis
    for (i in (1..maxRetries)) {
        try {
            val response = block()
            // On the last attempt the response is returned even when shouldRetry still asks for
            // another try.
            if (shouldRetry(response).not() || i == maxRetries) {
                return response
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops at once; every other failure counts
            // as a failed attempt, and a throw on the last attempt is rethrown to the caller.
            if (e is CancellationException || i == maxRetries) {
                throw e
            }
        }
        // The delay grows by the attempt number each time. With the defaults 5000 ms and factor
        // 1.0, the waits are 5000 then 10000. With factor 2.0 they are 10000, then 40000 capped to
        // 30000.
        currentDelay = (currentDelay * i * factor).toLong().coerceAtMost(maxDelayMillis)
        println("@#@ : Attempt $i : Delay=$currentDelay")
        delay(currentDelay)
    }
    // Reached only when maxRetries is below 1, since no value exists
    // to return then.
    error("This code should never be reached")
}
