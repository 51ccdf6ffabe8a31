/*
 * Code and name of a service, both nullable and defaulting to null.
 */
package com.cysaria.services.dao.salik

data class ServiceDetails(
    val code: String? = null,
    val name: String? = null,
)
