/*
 * Lists the phases of an application journey, each paired through enumJsonName with its wire
 * string, which may differ from the constant's name, as with PAYMENT_SUMMARY.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.cysaria.common.moshi.SafeEnumJson

enum class RenewReplaceAmendDriverLicenseActivePhaseEnum(
    override val enumJsonName: String  ) : SafeEnumJson {

    REVIEW_APPLICATION(
       "REVIEW_APPLICATION"),
    DOCUMENT_VERIFICATION(
        "DOCUMENT_VERIFICATION"),
    PAYMENT_SUMMARY(
        "READY_FOR_PAYMENT"),
    PAYMENT_SUMMARY_OTHER(
        "PAYMENT"),
    SENT_FOR_PAYMENT(
        "SENT_FOR_PAYMENT")
}
