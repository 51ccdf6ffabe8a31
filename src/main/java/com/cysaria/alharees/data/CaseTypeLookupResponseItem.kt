/*
 * One case type entry; every field has a default, so a no-argument constructor also exists.
 */
package com.cysaria.alharees.data

data class CaseTypeLookupResponseItem(
    var code: Int = 0,
    val label: String="")
