/*
 * Holds one dashboard card: two resource ids, position, total count, and an optional action name.
 */
package com.cysaria.dashboard.data

data class NewsData(
    val image: Int,
    val imageAr: Int,
    val order: Int,
    val totalNews: Int,
    val actionName: String? = ""
)
