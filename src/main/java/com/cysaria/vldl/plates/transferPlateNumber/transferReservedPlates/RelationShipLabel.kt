package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.Composable

// Label shown for each entry of the relationship list.
internal val relationShipLabel: @Composable (String?) -> String = { typeString: String? ->
    "$typeString"
}
