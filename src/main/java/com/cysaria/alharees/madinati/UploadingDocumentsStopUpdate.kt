/*
 * Builder update that turns loading off; the upload collector applies it on every result it
 * receives.
 */
package com.cysaria.alharees.madinati

internal object UploadingDocumentsStopUpdate : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(builder: MadinatiMainScreenState.Builder) {

        builder.loading = false
    }
}
