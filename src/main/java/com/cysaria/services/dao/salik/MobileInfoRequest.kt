/*
 * Maps the mobile country code and number to the countryCode and contactNumber keys.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.Json

class MobileInfoRequest(
  @Json(name = "countryCode") val mobileCountryCode: String,
  @Json(name = "contactNumber") val mobileNumber: String,
)
