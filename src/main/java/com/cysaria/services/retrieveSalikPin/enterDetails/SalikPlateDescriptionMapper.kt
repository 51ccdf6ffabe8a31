/*
 * Returns a SalikPlate's description, mapping null to an empty string, like the formatter.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import androidx.compose.runtime.Composable
import com.cysaria.services.dao.salik.SalikPlate

private val SalikPlateDescriptionMapper: @Composable (SalikPlate) -> String =
    { selectedPlate -> selectedPlate.description ?: "" }
