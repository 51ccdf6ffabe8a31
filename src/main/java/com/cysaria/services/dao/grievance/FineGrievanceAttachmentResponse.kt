/*
 * Moshi-parsed description of the documents a fine grievance needs, with every field nullable and
 * two derived values summarising the document list.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineGrievanceAttachmentResponse (
    @Json(name = "fine_type")
    val fineType:String?,

    @Json(name = "type_code")
    val typeCode:String?,

    @Json(name = "documents_required")
    val documentsRequired:List<RequiredDocument>?,

    @Json(name = "source")
    val source:String?,

    @Json(name = "isAllowAdditionalDocument")
    val isAllowAdditionalDocument:Boolean?,
){
    /**
     * Lazy, so it is computed on first read only; true only when the list is present and
     * non-empty.
     */
    val hasRequiredDocument by lazy {
        !documentsRequired.isNullOrEmpty()
    }

    /**
     * Computed at construction; null when no document list came back.
     */
    val descriptionList = documentsRequired?.map { it.description }

}
