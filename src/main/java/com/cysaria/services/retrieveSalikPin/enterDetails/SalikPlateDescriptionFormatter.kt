/*
 * Composable formatter yielding a SalikPlate's description, or an empty string when null.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import androidx.compose.runtime.Composable
import com.cysaria.services.dao.salik.SalikPlate

private val SalikPlateDescriptionFormatter: @Composable (SalikPlate) -> String =
    { plate -> plate.description ?: "" }
