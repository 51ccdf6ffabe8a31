/*
 * Pairs an integer title with an optional service id that defaults to null.
 */
package com.cysaria.common.dao

data class ServiceSearch(
    val title: Int,
    val serviceId: String? = null
)
