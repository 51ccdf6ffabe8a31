/*
 * Builder update that turns loading on; UploadingDocumentsStopUpdate turns it off.
 */
package com.cysaria.alharees.madinati

internal object UploadingDocumentsStartUpdate : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {

        builder.loading = true
    }
}
