/*
 * Writes the given text into phoneNumber with no formatting or checks.
 */
package com.cysaria.alharees

class PhoneNumberChange(
    private val value: String
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.phoneNumber = value
    }
}
