/*
 * Bundles five nullable, mutable profile fields; the annotation makes Moshi generate a JSON
 * adapter for this class.
 */
package com.cysaria.profile.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserRequest(
    var firstName: String?,
    var titleId: String?,
    var lastName: String?,
    var nationality: String?,
    var preferredCommunication : String?
)
