/*
 * Expand or collapse callback whose body takes no action for either value.
 */
package com.cysaria.parking.searchParking

internal object MultiStoryOuterCardToggle : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
    }
}
