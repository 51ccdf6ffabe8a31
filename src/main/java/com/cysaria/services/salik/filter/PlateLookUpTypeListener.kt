/*
 * Adapts a lookup-sheet opener into a function object that passes each PlateLookUpTypes value on
 * to it unchanged.
 */
package com.cysaria.services.salik.filter

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

private class PlateLookUpTypeListener(private val openLookUpSheet: (PlateLookUpTypes) -> Unit) :
    (PlateLookUpTypes) -> Unit {
    override fun invoke(it: PlateLookUpTypes) {
        openLookUpSheet(it)
    }
}
