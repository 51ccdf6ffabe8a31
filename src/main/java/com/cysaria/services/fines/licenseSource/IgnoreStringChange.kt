package com.cysaria.services.fines.licenseSource

/**
 * Text change handler that does nothing.
 */
object IgnoreStringChange : (String) -> Unit {
    /**
     * Shared single instance; every string passed in is dropped, including empty ones.
     */
    override fun invoke(it: String) {
    }
}
