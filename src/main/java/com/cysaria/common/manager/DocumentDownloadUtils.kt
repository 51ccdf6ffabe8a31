/*
 * Enqueues a PDF download with the system DownloadManager into the public Downloads folder, then
 * shares the file when it finishes. A receiver registered on the application context hears
 * download-complete broadcasts and acts only on the enqueued id. It passes the local URI to
 * sharePdfFile if the caller's context still exists, then unregisters itself.
 */
package com.cysaria.common.manager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.lang.ref.WeakReference

import com.cysaria.common.utils.sharePdfFile

fun downloadPdfFromUrl(context: Context, pdfUrl: String, featureName: String = "Default") {
    // The millisecond suffix keeps repeated downloads of one feature from sharing a file name,
    // e.g. "Default" followed by the current epoch millis.
    val fileName = featureName + System.currentTimeMillis().toString()
    val downloadUrl = Uri.parse(pdfUrl)
    val request = DownloadManager.Request(downloadUrl)

    request.setTitle(fileName)
    request.setDescription("Downloading File")
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    request.setAllowedOverMetered(true) // Allow downloading over metered connections (like 4G/5G)
    request.setAllowedOverRoaming(true) // Allow downloading while roaming

    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val downloadId = downloadManager.enqueue(request)
    val appContext = context.applicationContext
    // The weak reference keeps a pending download from holding an Activity alive; if that context
    // has been collected, sharing is simply skipped.
    val contextRef = WeakReference(context)

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            val completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // The broadcast fires for every completed DownloadManager download, so other ids are
            // ignored and the receiver stays registered until its own one arrives.
            if (completeId == downloadId) {
                // Share the file once this download has completed
                val localUri = downloadManager.getUriForDownloadedFile(downloadId)
                val shareContext = contextRef.get()
                if (localUri != null && shareContext != null) {
                    sharePdfFile(shareContext, localUri)
                }
                // Unregistering uses appContext because the receiver was registered there.
                appContext.unregisterReceiver(this)
            }
        }
    }

    val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

    // Check the Android version (API level)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ requires an explicit export flag
        appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
    } else {
        // Use the old registration for older versions
        appContext.registerReceiver(receiver, intentFilter)
    }

}
