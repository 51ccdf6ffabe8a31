/*
 * Holds an optional wish-list flag and description, both null by default.
 */
package com.cysaria.common.dao.platesFeature

data class AvailabilityReason(
    val addToWishList: Boolean? = null,
    val description: String? = null
)
