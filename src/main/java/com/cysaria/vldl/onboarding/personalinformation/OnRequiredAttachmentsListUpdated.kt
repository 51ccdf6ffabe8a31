/*
 * Forwards each updated list of required attachments, unchanged, to the view model's
 * onAttachRequiredDocuments through a function-typed callback object.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo

internal class OnRequiredAttachmentsListUpdated(
    private val viewModel: PersonalInformationViewModel,
) : (List<AttachmentInfo>) -> Unit {
    override operator fun invoke(attachments: List<AttachmentInfo>) =
        viewModel.onAttachRequiredDocuments(attachments)
}
