/*
 * Singleton no-argument callback; invoking it has no observable effect anywhere.
 */
package com.cysaria.parking.searchParking

internal object MultiStoryDetailSheetCallback4 : () -> Unit {

    override fun invoke() {

    }
}
