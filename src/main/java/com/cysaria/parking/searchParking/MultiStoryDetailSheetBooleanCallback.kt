/*
 * Singleton callback taking a Boolean; invoking it ignores the argument entirely.
 */
package com.cysaria.parking.searchParking

internal object MultiStoryDetailSheetBooleanCallback : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {

    }
}
