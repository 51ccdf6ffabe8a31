/*
 * Copies the focus flag straight into confidentialInterview on the builder.
 */
package com.cysaria.alharees

class ConfidentialInterviewFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.confidentialInterview = focused
    }
}
