/*
 * Pairs a plate request status code with a name; both may be null.
 */
package com.cysaria.common.dao.platesFeature

data class PlateRequestedStatus(
    val code: String? = null,
    val name: String? = null
)
