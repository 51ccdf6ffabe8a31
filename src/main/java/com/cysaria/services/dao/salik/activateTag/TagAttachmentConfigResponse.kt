/*
 * Moshi model of the attachment configuration for a plate category, country and emirate. Every
 * field is nullable, so a missing JSON key decodes to null instead of failing.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The plate category and emirate ids decode as Int here, while the request models send them as
 * String.
 */
@JsonClass(generateAdapter = true)
data class TagAttachmentConfigResponse(

    @Json(name = "active")
    val active: Boolean?,

    @Json(name = "attachmentDescriptionSiteCoreKey")
    val attachmentDescriptionSiteCoreKey: String?,

    @Json(name = "countryCode")
    val countryCode: String?,

    @Json(name = "enableUTSIntegration")
    val enableUTSIntegration: Boolean?,

    @Json(name = "numberOfAttachments")
    val numberOfAttachments: Int?,

    @Json(name = "plateCategoryId")
    val plateCategoryId: Int?,

    @Json(name = "plateEmirateId")
    val plateEmirateId: Int?,

    @Json(name = "tagActivationFailureReasonId")
    val tagActivationFailureReasonId: Int?,
)
