package com.cysaria.common.network

/**
 * The error entity of the first of [results] that did not succeed; called once at least one of
 * them failed.
 */
fun findErrorEntity(vararg results: NetworkResult<*>): ErrorEntity {
    return results.first { it !is NetworkResult.Success }.asErrorEntity()
}
