/*
 * Decodes a plate category from JSON: an enum code, a name and a nested PlateCode.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.cysaria.common.utils.constants.plateFeature.PlateCategoryEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategory (

  @Json(name = "code"      ) val code      : PlateCategoryEnum?,
  @Json(name = "name"      ) val name      : String?,
  @Json(name = "plateCode" ) val plateCode : PlateCode?

)
