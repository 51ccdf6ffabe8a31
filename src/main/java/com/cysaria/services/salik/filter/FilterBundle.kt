/*
 * Serializable filter payload defaulting to the Trips type with a default TripDetails.
 */
package com.cysaria.services.salik.filter

import java.io.Serializable

data class FilterBundle(
    val filterType: FilterType = FilterType.Trips,
    val tripsDetails: TripDetails = TripDetails()
) : Serializable
