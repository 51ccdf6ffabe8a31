/*
 * Moshi-parsed record tying a length to emirate, category and code ids; absent fields become 0.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalikPlateLength(
    val emirateId:Int = 0,
    val plateCategoryId:Int = 0,
    val plateCodeId:Int = 0,
    val length:Int = 0,
    val plateEmirateId:Int = 0)
