/*
 * Holds a required list of features and a type string from the location reply.
 */
package com.cysaria.parking.dao.parking

data class GetMakaniLocationResponse(
        val features: List<Feature>,
        val type: String
)
