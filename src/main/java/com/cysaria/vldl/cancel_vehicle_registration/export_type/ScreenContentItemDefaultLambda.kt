/*
 * A function that ignores its argument and always returns null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

internal object ScreenContentItemDefaultLambda :
    (@JvmSuppressWildcards Any?) -> Void? {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke(it: @JvmSuppressWildcards Any?): Void? = null
}
