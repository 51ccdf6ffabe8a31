/*
 * Pairs a type string with whether it is marked favourite.
 */
package com.cysaria.common.dao

data class CategoryItem(
    val type: String,
    val isFavourite: Boolean
)
