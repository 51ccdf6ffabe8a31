/*
 * Bundles the callbacks a picker sheet can fire: dismissal must always be supplied, while each
 * selection callback defaults to a no-op, so callers pass only the ones they need.
 */
package com.cysaria.services.salik.activeTag.components

import androidx.compose.runtime.Stable
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate

@Stable
data class PickerActions(
    //sheet action
    val onDismissRequest: () -> Unit,
    val onSelectCountry: (CodeDescriptionModel) -> Unit = {},
    val onSelectEmirate: (SalikIdDescriptionModel) -> Unit = {},
    val onSelectCategory: (SalikPlate) -> Unit = {},
    val onSelectPlateCode: (SalikPlate) -> Unit = {},
)
