/*
 * Builds the foreign license attachment model from the step's UI state. It returns null unless the
 * license list holds valid attachments at both index 0 and index 1, while the letter attachments
 * stay optional.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.isValidAttachment
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseAttachmentsModel

fun ExistingForeignDrivingLicenseStepUiState.getForeignDrivingLicenseAttachments(): ForeignDrivingLicenseAttachmentsModel? {
    fun List<AttachmentInfo>?.getSafelyOrNull(index: Int): AttachmentInfo? {
        // A null list, an out-of-range index or an invalid attachment each yield null.
        return if (this?.getOrNull(index)?.isValidAttachment() == true) this.getOrNull(index) else null
    }
    return ForeignDrivingLicenseAttachmentsModel(
        licenseAttachmentList.getSafelyOrNull(0) ?: return null,
        licenseAttachmentList.getSafelyOrNull(1) ?: return null,
        legalizedLetterAttachmentList.getSafelyOrNull(0),
        embassyLetterAttachmentList.getSafelyOrNull(0)
    )
}
