/*
 * Sponsor record with a unified number whose JSON "name", object or string, is unwrapped by the
 * name getter through getObjectValue.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.squareup.moshi.Json
import java.io.Serializable

data class Sponsor(
    val rtaUnifiedNo:Int?=null,
    @Json(name = "name") private val nameDataWrapper: ObjectOrStringValue<NameData>?,
): Serializable {
  val name get() = nameDataWrapper.getObjectValue()
}
