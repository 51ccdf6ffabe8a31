/*
 * Function object that accepts a PlateLookUpTypes value and discards it, so invoking it has no
 * effect.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

internal class TabsLinkAccountContentPlateTypeCallback : (PlateLookUpTypes) -> Unit {
    override fun invoke(p1: PlateLookUpTypes) = Unit
}
