/*
 * Document option click handler: unless AlHareesState reports loading, it opens the document
 * picker limited to three document MIME types.
 */
package com.cysaria.alharees.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cysaria.alharees.AlHareesState

/**
 * Launches the document picker if not already loading.
 */
internal class DocumentLaunchAction(
    private val state: AlHareesState,
    private val documentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
    override fun invoke() {
        if (!state.isLoading) {
            // The picker may offer PDF, legacy Word (.doc) and Word OOXML (.docx) files only.
            documentLauncher.launch(
                arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            )
        }
    }
}
