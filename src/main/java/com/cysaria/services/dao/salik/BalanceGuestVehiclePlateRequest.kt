/*
 * Moshi request body in which the country code defaults to 971 and plateDetails to null.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceGuestVehiclePlateRequest(var mobileCountryCode:String?="971",var mobileNumber:String?="",var plateDetails:PlateDetailsLink?=null)
