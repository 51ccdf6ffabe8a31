/*
 * Pairs a code with a name, both nullable and defaulting to null.
 */
package com.cysaria.common.dao.platesFeature

data class ServiceDetails(
    val code: String? = null,
    val name: String? = null
)
