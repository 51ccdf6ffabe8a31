/*
 * Declares what a screen for this step receives beyond CommonScreenCallbacks: a next-button action
 * and one handler per attachment list, each taking the full updated list.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val onLicenseAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
    val onLegalizedLetterAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
    val onEmbassyLetterAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
}
