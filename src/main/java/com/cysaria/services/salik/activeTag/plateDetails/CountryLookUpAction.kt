/*
 * A no-argument callback that asks plateDetailsActions to open the lookup sheet for the Country
 * type.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

private class CountryLookUpAction(private val plateDetailsActions: PlateDetailsActions) :
    () -> Unit {
    override fun invoke() {
        plateDetailsActions.openLookUpSheet.invoke(PlateLookUpTypes.Country)
    }
}
