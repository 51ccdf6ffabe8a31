/*
 * Ignores its argument and always returns null, whatever item is passed in.
 */
package com.cysaria.parking.common

internal fun SelectHourLazyRowDefaultKey(item: Any?): Nothing? {
    return null
}
