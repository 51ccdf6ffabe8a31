package com.cysaria.services.salik.activeTag.plateDetails

import androidx.compose.runtime.Stable
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

/**
 * The plate details form's callbacks, gathered so that PlateDetailsForm and its sections take one
 * holder; ActivateTagPlateDetailScreen fills each from ActivateTagPlateDetailVM. The defaults do
 * nothing, for the form's preview.
 */
@Stable
data class PlateDetailsActions(
    val onValueChange: (String) -> Unit = {},
    val onCancel: () -> Unit = {},
    val openLookUpSheet: (PlateLookUpTypes) -> Unit = {},
    val onValueChangeKey: (String) -> Unit = {},
    val onValueChangeTagNumber: (String) -> Unit = {},
    val onValueChangeTC: (String) -> Unit = {},
    val onTrafficFileDropdownClick: () -> Unit = {},
    val onTextFieldTrailingIdentifierClicked: (PlateDetailTextFieldTrailingIdentifiers) -> Unit = {},
    val onPlateNumberCancelIconClicked: () -> Unit = {},
    val onClick: () -> Unit = {},
)
