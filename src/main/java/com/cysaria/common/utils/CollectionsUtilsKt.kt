/*
 * Finds the neighbor of an item's first occurrence in a nullable list, else null.
 */
@file:JvmName("CollectionsUtilsKt")

package com.cysaria.common.utils

fun <T> List<T>?.nextItemOf(item: T): T? {
    if (this == null) return null
    val index = indexOf(item)

    return if (index == -1 || index >= this.size - 1) {
        null
    } else {
        this[index + 1]
    }
}

fun <T> List<T>?.previousItemOf(item: T): T? {
    if (this == null) return null
    val index = indexOf(item)

    // For [a,b,a], the second a still resolves to index 0, giving null.
    return if (index == -1 || index <= 0) {
        null
    } else {
        this[index - 1]
    }
}
