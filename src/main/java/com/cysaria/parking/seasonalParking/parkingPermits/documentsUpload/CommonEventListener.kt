/*
 * Adapts the view model into a CommonEvent callback, so each event it receives is handed straight
 * to handleCommonEventListener.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import com.cysaria.common.events.CommonEvent

internal class CommonEventListener(
    private val viewModel: DocumentsUploadViewModel
) : (CommonEvent) -> Unit {

    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
