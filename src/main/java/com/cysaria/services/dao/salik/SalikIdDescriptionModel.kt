/*
 * Moshi-parsed id and description pair; Serializable, id defaults to zero.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SalikIdDescriptionModel(
    val id: Int = 0,
    val description: String? = null
) : Serializable
