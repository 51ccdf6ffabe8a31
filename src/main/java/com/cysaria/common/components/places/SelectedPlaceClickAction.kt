/*
 * Binds one selected place to the select callback so it can be passed where a no-argument click
 * handler is expected.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

internal class SelectedPlaceClickAction(
    private val onSelectPlaceClicked: (CommonPlaceModel) -> Unit,
    private val selectedMapItem: CommonPlaceModel,
) : () -> Unit {
    override fun invoke() {
        onSelectPlaceClicked(selectedMapItem)
    }
}
