/*
 * Click handler that opens the document launcher and limits the choice to three document MIME
 * types.
 */
package com.cysaria.alharees.madinati

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Launches the document picker for PDF and Word documents.
 */
internal class ImagePickerDocumentClick(
    private val documentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {

    override fun invoke() {
        // The three types are PDF, the older Word format and the Word format based on OpenXML. The
        // picked Uri, or null, goes to the launcher's callback.
        documentLauncher.launch(
            arrayOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
        )
    }
}
