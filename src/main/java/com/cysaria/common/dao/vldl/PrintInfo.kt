/*
 * Wraps one nullable JSON date string, read by a Moshi adapter, and is Java Serializable.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PrintInfo(

    @Json(name = "date")
    val date: String?
) : Serializable
