package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Label of a plate type option in DamagePlateOptionsSection, read from string resources.
 * */
private val DamagePlateOptionsSectionLabel: @Composable (PlateType) -> String = {
    LocalContext.current.getString(it.label)
}
