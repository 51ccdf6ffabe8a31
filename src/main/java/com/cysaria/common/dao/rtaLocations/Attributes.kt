/*
 * Maps one JSON attributes object onto Kotlin properties through Moshi; every property is nullable
 * and defaults to null, so absent keys leave null.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
	@Json(name="CLIENT")
	val client: String? = null,
	@Json(name="CLIENT_AR")
	val clientAr: String? = null,
	@Json(name="CREATED_DATE")
	val createdDate: Long? = null,
	@Json(name="CREATED_USER")
	val createdUser: String? = null,
	@Json(name="EMIRATES")
	val emirates: String? = null,
	@Json(name="KIOSKS_TIMING")
	val kiosksTiming: String? = null,
	@Json(name="KIOSKS_TIMING_AR")
	val kiosksTimingAr: String? = null,
	@Json(name="KIOSK_ID")
	val kioskId: Int? = null,
	@Json(name="LAST_EDITED_DATE")
	val lastEditedDate: Long? = null,
	@Json(name="LAST_EDITED_USER")
	val lastEditedUser: String? = null,
	@Json(name="LOCATION_NAME")
	val locationName: String? = null,
	@Json(name="OBJECTID_1")
	val objectId1: Int? = null
)
