/*
 * Moshi request body with a nullable account id and pin, both empty by default.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceGuestAccountRequest(var accountId:String?="",var accountPin:String?="")
