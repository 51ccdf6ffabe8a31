/*
 * Singleton no-argument callback; invoking it has no effect whatsoever.
 */
package com.cysaria.parking.searchParking

internal object CheckedOutSheetCallback : () -> Unit {

    override fun invoke() {

    }

}
