/*
 * Maps a lazy-list index to a key by passing the item at that index to the given key function; the
 * index must lie within items.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

internal class ScreenContentItemKeyLambda(
    private val key: (@JvmSuppressWildcards Any?) -> Any,
    private val items: MutableList<@JvmSuppressWildcards ShippingMethodCancelRegistrationModel>,
) : (@JvmSuppressWildcards Int) -> Any {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke(index: @JvmSuppressWildcards Int): Any = key(items[index])
}
