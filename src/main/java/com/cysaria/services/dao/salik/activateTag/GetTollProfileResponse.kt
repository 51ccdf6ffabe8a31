/*
 * Maps a Moshi-parsed profile reply into four nullable lists. Any list that is absent or null in
 * the JSON arrives as null, not as an empty list.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTollProfileResponse(
    @Json(name = "addresses")
    val addresses: List<Addresses>?,
    @Json(name = "contactNumbers")
    val contactNumbers: List<ContactNumber>?,
    @Json(name = "emailAddresses")
    val emailAddresses: List<EmailAddresse>?,
    @Json(name = "names")
    val names: List<Name>?
)
