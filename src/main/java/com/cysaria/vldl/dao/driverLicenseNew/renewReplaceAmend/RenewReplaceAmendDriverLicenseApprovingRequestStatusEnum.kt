/*
 * Lists the photo approval states, each paired with its wire string, such as "WAITING_APPROVAL"
 * for PENDING_PHOTO_APPROVAL.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.cysaria.common.moshi.SafeEnumJson

enum class RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum(
    override val enumJsonName: String  ) : SafeEnumJson {
    PHOTO_APPROVED(
        "APPROVED"),
    PHOTO_REJECTED(
        "REJECTED"),
    PENDING_PHOTO_APPROVAL(
        "WAITING_APPROVAL")

}
