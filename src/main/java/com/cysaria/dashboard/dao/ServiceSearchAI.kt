/*
 * One search result; every field is nullable and defaults to null.
 */
package com.cysaria.dashboard.dao

data class ServiceSearchAI(
    val title: String? = null,
    val id: String? = null,
    val score: Double? = null,
    val semanticScore: Double? = null
)
