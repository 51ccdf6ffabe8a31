/*
 * Singleton no-argument callback; calling it performs no action at all.
 */
package com.cysaria.parking.searchParking

internal object MultiStoryDetailSheetCallback2 : () -> Unit {

    override fun invoke() {

    }
}
