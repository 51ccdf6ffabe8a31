/*
 * Moshi-mapped record of one violation, where the JSON keys totalFineAmount and blackPoints fill
 * totalAmount and blackPointsCount.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Title, totalAmount and ticketDate have no defaults, so Kotlin callers must pass them.
 */
data class ViolationInfo(
    @Json(name = "title")
    val title: String?,

    @Json(name = "totalFineAmount")
    val totalAmount: Double?,

    @Json(name = "ticketDate")
    val ticketDate: String?,

    @Json(name = "blackPoints")
    val blackPointsCount: Int? = null,

    @Json(name = "trafficFineId")
    val trafficFineId: String? = null,
) : Serializable
