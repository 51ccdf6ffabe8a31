/*
 * A no-argument callback that opens the launcher's picker, limited to PDF and Word documents.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

private class ImagePickerDocumentAction(
    private val documentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {

    override fun invoke() {
        // The MIME types cover PDF, legacy .doc and .docx files.
        documentLauncher.launch(
            arrayOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
        )
    }
}
