/*
 * Builder step that stores the given locale string as the state's language.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class LanguageSetter(private val locale: String) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.language = locale
    }
}
