/*
 * Maps a JSON body's "applicationDTO" object down to a GeneralJourneyResponse holding just its
 * reference number.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.cysaria.common.dao.GeneralJourneyResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmendDriverLicenseValidateJourneyResponse(
    @Json(name = "applicationDTO") private val application: RenewReplaceAmendDriverLicenseActiveJourneyResponse?,
) {
    /**
     * If applicationDTO is absent, the reference passed on is null.
     */
    fun toGeneralJourneyResponse(): GeneralJourneyResponse {
        return GeneralJourneyResponse(application?.applicationReferenceNo)
    }
}
