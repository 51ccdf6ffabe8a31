package com.cysaria.vldl.vehiclelicense

/**
 * Copies the given locale string into the builder's currentLocale.
 */
class LocaleBuilder(private val locale:String) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(p1: RenewReplaceVehicleState.Builder) {
        p1.currentLocale = locale
    }
}
