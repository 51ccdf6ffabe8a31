/*
 * A Serializable content item whose mutable isExpanded flag starts false.
 */
package com.cysaria.dashboard.data

import java.io.Serializable

data class Value(

    val mainContent: String,
    val mainHead: String,
    val subContent: String,
    var isExpanded: Boolean = false
): Serializable
