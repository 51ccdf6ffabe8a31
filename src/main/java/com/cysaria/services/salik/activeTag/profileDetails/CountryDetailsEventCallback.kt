/*
 * Singleton callback that takes a common event and ignores it entirely.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.common.events.CommonEvent

internal object CountryDetailsEventCallback : (CommonEvent) -> Unit {
    override fun invoke(value: CommonEvent) = Unit
}
