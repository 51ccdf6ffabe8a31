/*
 * Composable mapper returning a SalikIdDescriptionModel's description, or an empty string when it
 * is null.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import androidx.compose.runtime.Composable
import com.cysaria.services.dao.salik.SalikIdDescriptionModel

private val SalikIdDescriptionMapper: @Composable (SalikIdDescriptionModel) -> String =
    { selectedId -> selectedId.description ?: "" }
