/*
 * Holds one record's attribute set as read from JSON, with each upper-case JSON key bound to a
 * camel-case Kotlin property through @Json. Parking space counts and the current occupancy arrive
 * as Int. Identifiers, dates, the active flag and the occupancy colour stay as raw strings and are
 * not parsed here.
 */
package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time. subZoneNo is the only non-null property,
 * so a payload that lacks it or gives null fails to parse. Most other fields fall back to null
 * when absent.
 */
@JsonClass(generateAdapter = true)
data class Properties( @Json(name = "OBJECTID") val objectid: Int?,

                       @Json(name = "AREA_NAME_AR") val areaNameAr: String? = null,

                       @Json(name = "AREA_NAME_EN") val areaNameEn: String? = null,

                       @Json(name = "COMMUNITY_NUMBER") val communityNumber: String? = null,

                       @Json(name = "LAST_EDITED_DATE") val lastEditedDate: String? = null,

                       @Json(name = "SUB_ZONE_NO") val subZoneNo: String,

                       @Json(name = "AREA_NAME_DESCRIPTION") val areaNameDescription: String? = null,

                       @Json(name = "MPARKING_UID") val mparkingUid: String? = null,

                       @Json(name = "ACTIVE") val active: String? = null,

                       @Json(name = "PARKING_SPACE_COUNT") val parkingSpaceCount: Int? = null,

                       @Json(name = "NO_OF_ECOFRIENDLY_PARKING") val noOfEcofriendlyParking: Int? = null,

                       @Json(name = "NO_OF_HANDICAP_PARKING") val noOfHandicapParking: Int? = null,

                       @Json(name = "CURRENT_OCCUPANCY") val currentOccupancy: Int? = null,

                       @Json(name = "CURRENT_OCCUPANCY_COLOR") val currentOccupancyColor: String? = null,

                       @Json(name = "CURRENT_DATE_TIME") val currentDateTime: String? = null,

                       @Json(name = "GLOBALID") val globalid: String? = null)
