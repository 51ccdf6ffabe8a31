package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time; id defaults to 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class SalikPlate(val id:Int = 0,val plateEmirateId:Int?=null,val description:String?=null) {
    /** The private category (id 1), the only one whose plates carry a plate code. */
    fun isPrivateCategoryCode(): Boolean = id == 1
}
