/*
 * Writes the given text into emailReported without any validation.
 */
package com.cysaria.alharees

class EmailReportedChange(
    private val value: String
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.emailReported = value
    }
}
