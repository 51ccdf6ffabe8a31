/*
 * Holds an optional list of search results, null when none is given.
 */
package com.cysaria.dashboard.dao

data class SearchModelResponse(
    val data: List<ServiceSearchAI>? = null
)
