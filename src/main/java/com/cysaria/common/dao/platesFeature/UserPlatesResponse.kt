/*
 * Wraps a nullable list of UserPlate records for one response.
 */
package com.cysaria.common.dao.platesFeature

data class UserPlatesResponse (
    val userPlates: List<UserPlate>? = null
)
