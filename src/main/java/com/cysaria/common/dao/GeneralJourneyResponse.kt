/*
 * Moshi reads the reference number into a private nullable field, and the class exposes it as a
 * non-null String.
 */
package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralJourneyResponse(
    @Json(name = "applicationReferenceNo")
    private val applicationReferenceNo:String?
){
    /**
     * Computed once on first access; a null number becomes an empty string.
     */
    val appReferenceNo:String by lazy { applicationReferenceNo ?: "" }
}


/**
 * Returns a new instance with a fixed sample reference number.
 */
fun getGeneralJourneyResponseTestData(): GeneralJourneyResponse  = GeneralJourneyResponse("RTA_123456789")
