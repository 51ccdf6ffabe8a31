/*
 * Singleton callback that receives a text value and drops it without effect.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object CountryDetailsTextCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
