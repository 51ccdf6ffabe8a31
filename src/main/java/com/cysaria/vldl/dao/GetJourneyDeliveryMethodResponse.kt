/*
 * Maps the delivery-method JSON onto Kotlin properties by key. Id, journeyCode and serviceOptions
 * are non-null with no default, so Moshi's Kotlin adapters reject JSON missing them.
 * deliveryOptions arrives as one string.
 */
package com.cysaria.vldl.dao

import com.squareup.moshi.Json

data class GetJourneyDeliveryMethodResponse(

	@Json(name = "id")
	val id: Int,

	@Json(name = "journeyCode")
	val journeyCode: String,

	@Json(name = "hasMultipleDeliveryOptions")
	val hasMultipleDeliveryOptions: Boolean? = null,

	@Json(name = "collectionUrl")
	val collectionUrl: String? = null,

	@Json(name = "systemType")
	val systemType: String? = null,

	@Json(name = "serviceOptions")
	val serviceOptions: ServiceOptions,

	@Json(name = "deliveryOptions")
	val deliveryOptions: String? = null,
)
