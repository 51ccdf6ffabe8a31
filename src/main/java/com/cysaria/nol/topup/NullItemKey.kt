package com.cysaria.nol.topup

/**
 * Default item key that always yields null.
 */
internal object NullItemKey : Function1<Any?, Void?> {
    /**
     * Null key lets the grid fall back to its default index-based keys.
     */
    override fun invoke(p1: Any?) = null
}
