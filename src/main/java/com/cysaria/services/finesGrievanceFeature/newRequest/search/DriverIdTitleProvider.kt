/*
 * Maps a PermitType to its localized title by reading the enum's string resource during
 * composition.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object DriverIdTitleProvider {
    @Composable
    operator fun invoke(item: PermitType): String = stringResource(item.titleResourceID)
}
