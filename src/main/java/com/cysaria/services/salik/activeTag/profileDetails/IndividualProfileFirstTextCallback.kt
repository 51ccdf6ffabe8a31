/*
 * Singleton callback that receives a text value and discards it without effect.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object IndividualProfileFirstTextCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
