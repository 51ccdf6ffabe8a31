/*
 * Passes each updated list of optional studying-in-Dubai attachments, unchanged, to the view
 * model's onAttachStudyingInDubaiOptionalDocuments.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo

internal class OnStudyingInDubaiOptionalAttachmentsListUpdated(
    private val viewModel: PersonalInformationViewModel,
) : (List<AttachmentInfo>) -> Unit {
    override operator fun invoke(attachments: List<AttachmentInfo>) =
        viewModel.onAttachStudyingInDubaiOptionalDocuments(attachments)
}
