/*
 * Moshi-adapted response that carries the balance as a nullable string.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceGuestResponse(var balance:String?="")
