/*
 * Maps the active-journey JSON of a renew, replace or amend driver license application and turns
 * its phase and nested approving-request status into yes/no checks. Moshi's generated adapter
 * fills the fields. The JSON key transactionId is read into rtaPaymentReference. Phase and
 * criteria stay private, so callers see state only through the predicates.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewReplaceAmendDriverLicenseActiveJourneyResponse(

    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,

    @Json(name = "transactionId")
    val rtaPaymentReference: String?,

    @Json(name = "activePhase")
    private val activePhase: RenewReplaceAmendDriverLicenseActivePhaseEnum?,

    @Json(name = "applicationCriteria")
    private val applicationCriteria: RenewReplaceAmendApplicationCriteriaResponse?

) {
    /**
     * This is null when applicationCriteria, its parameters or the status is missing, and every
     * photo check below then returns false.
     */
    private val approvingRequestStatus: RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum?
        get() = applicationCriteria?.parameters?.approvingRequestStatus

    fun isPhotoChangeApproved(): Boolean {
        // Approval counts only once the phase has reached review, so PHOTO_APPROVED in any other
        // phase gives false.
        return activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.REVIEW_APPLICATION &&
                approvingRequestStatus == RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum.PHOTO_APPROVED
    }

    fun isPhotoChangeRejected(): Boolean {
        // Rejected and pending share the DOCUMENT_VERIFICATION phase and differ only in the
        // status.
        return activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.DOCUMENT_VERIFICATION
                && approvingRequestStatus == RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum.PHOTO_REJECTED
    }

    fun isPendingPhotoChangeApproval(): Boolean {
        return activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.DOCUMENT_VERIFICATION
                && approvingRequestStatus == RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum.PENDING_PHOTO_APPROVAL
    }

    fun isPaymentSummaryPhase(): Boolean {
        // Either wire value, "READY_FOR_PAYMENT" or "PAYMENT", counts as the payment summary.
        return activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.PAYMENT_SUMMARY
                || activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.PAYMENT_SUMMARY_OTHER
    }

    fun isSentForPaymentPhase(): Boolean {
        return activePhase == RenewReplaceAmendDriverLicenseActivePhaseEnum.SENT_FOR_PAYMENT
    }
}
