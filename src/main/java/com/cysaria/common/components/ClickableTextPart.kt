/*
 * Holds a text entry and its key; the key defaults to the entry.
 */
package com.cysaria.common.components

data class ClickableTextPart(
    val entry: String,
    val key: String = entry
)
