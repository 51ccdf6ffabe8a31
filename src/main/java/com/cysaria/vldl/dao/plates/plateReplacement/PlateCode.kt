/*
 * Holds a plate code and its name, decoded from JSON by Moshi as the nested part of PlateCategory.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCode (

  @Json(name = "code" ) val code : String?,
  @Json(name = "name" ) val name : String?

)
