/*
 * Request body that pairs an integer fine type (FineType) with a DictionaryRequest sent as Dic.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryRequest(

    @Json(name ="FineType")
    val fineType : Int,

    @Json(name = "Dic")
    val dic : DictionaryRequest

)
