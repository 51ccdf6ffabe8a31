/*
 * Pairs each active phase of a driver license transfer to the Emirates with its JSON string.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import com.cysaria.common.moshi.SafeEnumJson

enum class TransferringDriverLicenseToEmiratesActivePhaseEnum (override val enumJsonName: String) : SafeEnumJson{
    DOCUMENT_VERIFICATION("DOCUMENT_VERIFICATION"),
    /**
     * This JSON string differs from the constant name, as it also does for PAYMENT_SUMMARY.
     */
    WAITING_DOCUMENTS_APPROVAL("WAITING_APPROVAL"),
    PAYMENT_SUMMARY("PAYMENT"),
    SENT_FOR_PAYMENT("SENT_FOR_PAYMENT"),
}
