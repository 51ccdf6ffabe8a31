package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import android.content.Context
import com.cysaria.common.components.document.AttachmentInfo

// Forwards uploaded attachments to the view model together with the context.
internal class CallBackListHandler(
    private val viewModel: StepperReservedViewModel,
    private val context: Context,
) : (List<AttachmentInfo>) -> Unit {
    /**
     * Captures the context at construction, so the view model receives that context, not one
     * looked up at upload time.
     */
    override fun invoke(attachments: List<AttachmentInfo>): Unit =
        viewModel.onCallBackList(attachments, context)
}
