/*
 * Pairs an Int title with a String value as one key-value row.
 */
package com.cysaria.services.fines.main

data class KeyValueItem(
    val title: Int,
    val value: String
)
