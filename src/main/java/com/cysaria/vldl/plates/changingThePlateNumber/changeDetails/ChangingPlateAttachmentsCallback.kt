/*
 * Passes each attachment list it is invoked with straight to the view model's onCallBackList, so
 * it can serve as a plain list callback.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import com.cysaria.common.components.document.AttachmentInfo

internal class ChangingPlateAttachmentsCallback(
    private val viewModel: ChangePlateNumberDetailViewModel
) : ((List<AttachmentInfo>) -> Unit) {

    override fun invoke(list: List<AttachmentInfo>) {
        viewModel.onCallBackList(list)
    }
}
