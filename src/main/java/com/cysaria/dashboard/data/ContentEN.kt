/*
 * Same shape as ContentAR: heading, body text and a mutable expanded flag.
 */
package com.cysaria.dashboard.data

data class ContentEN(
    val mainContent: String,
    val mainHead: String,
    var expanded: Boolean = false
)
