/*
 * Response describing a modify-permit journey; the raw status stays private and is read only
 * through the derived activePhase and the isCancelLearningFile check.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModifyPermitActiveJourneyResponse(
    @Json(name = "type")
    val typeEnum: ModifyPermitOptionTypeEnum?,
    @Json(name = "referenceNo")
    private val referenceNo: String?,
    @Json(name = "serviceStatus")
    private val serviceStatus: String?
) {
    // First phase whose JSON name prefixes the service status, ignoring case
    val activePhase by lazy {
        // Phases are tried in declaration order, and the lazy delegate runs this loop once, on
        // first access.
        for (phase in ModifyPermitActivePhaseEnum.values())
            // A null status never matches, so activePhase is null; for example "waiting_payment"
            // gives WAITING_APPROVAL.
            if (serviceStatus?.startsWith(phase.enumJsonName, ignoreCase = true) == true)
                return@lazy phase
        null
    }

    val isCancelLearningFile get() = typeEnum == ModifyPermitOptionTypeEnum.CANCEL_LEARNING_FILE
}
