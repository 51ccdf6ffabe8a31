/*
 * Wraps the eligibility-check result together with optional doctor-application create and submit
 * responses. All three parts are nullable. The getters resolve one reference number, phase and
 * payment data from whichever parts are present.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.dao.GeneralJourneyResponse
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDriverLicenseCheckCustomerEligibilityResponse(
    @Json(name = "checkEligibility")
    private val checkEligibility: CheckEligibilityResponse?,
    @Json(name = "createDoctorApplication")
    private val createDoctorApplication : GeneralJourneyResponse? ,
    @Json(name = "submitDoctorApplication")
    private val submitDoctorApplication : DoctorHealthCertificateSubmitApplicationResponse? ,
) {
    private val activeJourney : NewDriverLicenseActiveJourneyResponse? get() =
        checkEligibility?.activeJourney

    /**
     * Returns false when checkEligibility or its flag is null. The let returns the value
     * unchanged.
     */
    val requiredDhaRequest : Boolean get() = checkEligibility?.requiredDhaRequest?.let { it }  ?: false

    /**
     * A submit response counts only when a DHA request is required.
     */
    fun isDoctorApplicationSubmitted(): Boolean = requiredDhaRequest && submitDoctorApplication != null

    fun isDoctorCertificatePaymentSummaryPhase(): Boolean = checkEligibility?.activeJourney?.isDoctorCertificatePaymentSummaryPhase()?: false


    val invoiceSummaryDetails : DrivingLicenseInvoiceSummaryResponse? get() =
        submitDoctorApplication?.invoiceSummaryDetails

    /**
     * The first matching case wins. For example, if DHA is required, nothing has been submitted
     * and the journey is not in the payment summary phase, this returns createDoctorApplication's
     * reference. If the chosen source is null, it returns an empty string and never falls back to
     * a later case.
     */
    val referenceNo : String get() {
        return if (isDoctorApplicationSubmitted()){
           submitDoctorApplication?.appReferenceNo ?: ""
        }else if (isDoctorCertificatePaymentSummaryPhase()){
            activeJourney?.appReferenceNo ?: ""
        }
        else if (requiredDhaRequest){
            createDoctorApplication?.appReferenceNo  ?: ""
        }else{
            activeJourney?.appReferenceNo ?: ""
        }

    }

    val rtaPaymentReference : String? get() {
        return activeJourney?.rtaPaymentReference
    }

    /**
     * Returns null when there is no eligibility result or no active journey.
     */
    val activePhase : NewDriverLicenseActivePhaseEnum? get() = activeJourney?.activePhase

}
