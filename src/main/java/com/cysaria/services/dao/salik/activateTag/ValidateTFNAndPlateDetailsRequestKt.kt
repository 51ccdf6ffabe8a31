/*
 * Parses a fixed, success-shaped plate-details payload into ValidateTFNAndPlateDetailsResponse, so
 * a response can be had without a network call. The JVM class name is pinned so that Java callers
 * see these top-level members on ValidateTFNAndPlateDetailsRequestKt.
 */
@file:JvmName("ValidateTFNAndPlateDetailsRequestKt")

package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

/**
 * Raw JSON holding responseCode, responseDescription and a result object with nested make, model,
 * category and color entries alongside their ids.
 */
val mockPlateDetailsResponse = """{
    "result": {
        "vehicleMake": {
            "vehicleMakeId": 25,
            "vehicleMake": "Jeep"
        },
        "vehicleMakeId": 25,
        "vehicleModel": {
            "vehicleMakeId": 25,
            "vehicleModelId": 226,
            "vehicleModel": "Wrangler",
            "avcClassId": 0
        },
        "vehicleModelId": 226,
        "vehicleCategory": {
            "vehicleCategoryId": 1,
            "vehicleCategory": "Light Vehicle"
        },
        "vehicleCategoryId": 1,
        "vehicleColor": {
            "vehicleColorId": 28,
            "vehicleColor": "White"
        },
        "vehicleColorId": 28,
        "vehicleYear": 2015,
        "vehicleChassisNumber": "1C4BJWAG8FL640081",
        "expiryDate": "2025-03-31",
        "tfnexist": true
    },
    "responseCode": "9_0",
    "responseDescription": "Success"
}"""

@Throws(IOException::class)
fun parseMockPlateDetailsResponse(): ValidateTFNAndPlateDetailsResponse? {
	// A new Moshi instance is built on every call, with the reflection-based Kotlin factory
	// registered so that Kotlin nullability and constructor defaults apply.
	val moshi = Moshi.Builder()
		.add(KotlinJsonAdapterFactory())
		.build()
	val adapter: JsonAdapter<ValidateTFNAndPlateDetailsResponse> = moshi.adapter(
		ValidateTFNAndPlateDetailsResponse::class.java
	)

	// fromJson returns null only for a JSON null literal, and malformed text raises an
	// IOException.
	return adapter.fromJson(mockPlateDetailsResponse)
}
