package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonPlaceModel

// Preview callback for the selected place card; selecting a place does nothing.
internal object SelectedPlaceCardViewMapPreviewAction : (CommonPlaceModel) -> Unit {
    /**
     * Intentionally empty so previews render the card without any selection side effect.
     */
    override fun invoke(place: CommonPlaceModel) {
    }
}
