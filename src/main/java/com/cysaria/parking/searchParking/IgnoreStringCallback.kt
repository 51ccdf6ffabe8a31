package com.cysaria.parking.searchParking

/**
 * Ignores the given string.
 *
 */
object IgnoreStringCallback : (String) -> Unit {
    /**
     * Deliberately empty, for callers that require a string callback but need no result.
     */
    override fun invoke(it: String) { }
}
