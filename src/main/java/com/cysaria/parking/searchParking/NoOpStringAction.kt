package com.cysaria.parking.searchParking

/**
 * A private singleton string callback that accepts any value and does nothing.
 */
private object NoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
