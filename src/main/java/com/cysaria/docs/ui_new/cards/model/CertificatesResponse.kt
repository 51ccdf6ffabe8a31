/*
 * Maps the JSON certificates array to certificateList, which stays null when the key is absent.
 */
package com.cysaria.docs.ui_new.cards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificatesResponse(
    @Json(name = "certificates")
    val certificateList : List<DocCertificate>?
)
