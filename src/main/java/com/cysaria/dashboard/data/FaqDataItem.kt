/*
 * Serializable group title with its Value list, both defaulting to empty.
 */
package com.cysaria.dashboard.data

import java.io.Serializable

data class FaqDataItem(
    val groupTitle: String = "",
    val value: List<Value> = listOf()
):Serializable
