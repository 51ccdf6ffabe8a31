/*
 * Holds a driving license record as Moshi reads it from JSON. Every field is nullable, so a
 * missing or null key gives null rather than a parse error.
 */
package com.cysaria.docs.dao

import com.cysaria.common.dao.vldl.CategoryIn
import com.cysaria.common.dao.vldl.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

 /**
  * Moshi's codegen builds the adapter at compile time. Java serialization of this object also
  * needs its CategoryIn and PaymentInfo values to be serializable.
  */
 @JsonClass(generateAdapter = true)
 data class DrivingLicense(
      @Json(name = "categoryInfo")
      val categoryInfo: List<CategoryIn>?,
      @Json(name = "expiryDate")
      val expiryDate: String?,
      @Json(name = "issueDate")
      val issueDate: String?,
      @Json(name = "licenseNo")
      val licenseNo: String?,
      @Json(name = "paymentInfo")
      val paymentInfo: PaymentInfo?,
      @Json(name = "printStatus")
      val printStatus: String?,
      @Json(name = "status")
      val status: String?,
      @Json(name = "statusDate")
      val statusDate: String?
 ) : Serializable
