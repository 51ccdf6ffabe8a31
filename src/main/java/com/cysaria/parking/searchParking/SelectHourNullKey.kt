/*
 * Function that returns null for any argument, including null.
 */
package com.cysaria.parking.searchParking

internal object SelectHourNullKey : (Any?) -> Nothing? {
    override fun invoke(everItem: Any?): Nothing? = null
}
