package com.cysaria.vldl.dao.internationalDriver.document

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.util.UUID

/**
 * Model to hold the attachment details for Dynamic Attachment
 *
 * @property allowedExtensions extension separated by comma i.e. JPG, PNG, PDF
 * @property maxSizeInMB maximum attachment size i.e. 1, 2 for 1Mb, 2Mb
 * @property _documentCode the code of the document from API
 * @property _documentName the name of the document from API
 */
@JsonClass(generateAdapter = true)
data class DocumentMatrix(
    @Json(name = "documentCode") private val _documentCode: String?,

    @Json(name = "documentName")
    private val _documentName: ObjectOrStringValue<Name>?,

    @Json(name = "allowedExtensions")
    val allowedExtensions: String?,

    @Json(name = "maxSize")
    val maxSizeInMB: Int?,
) : Serializable {

    /**
     * Prefers the localized name when the API sends an object, else uses the plain string; null
     * when neither is present.
     */
    val documentName: String? by lazy {
        _documentName?.getObjectValue()?.localizedName
            ?: _documentName?.getStringValue()
    }

    // Falls back to a random code when the API sends none
    val documentCode: String by lazy {
        // The random code is made once per instance because of lazy, but it differs across
        // instances and after deserialization.
        _documentCode ?: UUID.randomUUID().toString()
    }
}
