/*
 * Singleton no-argument callback with an empty body; invocation does nothing.
 */
package com.cysaria.parking.searchParking

internal object MultiStoryDetailSheetCallback3 : () -> Unit {

    override fun invoke() {

    }
}
