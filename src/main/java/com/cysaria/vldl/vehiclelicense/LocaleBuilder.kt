/*
 * Writes the given locale string into the builder's currentLocale field.
 */
package com.cysaria.vldl.vehiclelicense

class LocaleBuilder(private val locale:String) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.currentLocale = locale
    }
}
