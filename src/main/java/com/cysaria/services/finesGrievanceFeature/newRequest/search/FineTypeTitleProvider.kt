/*
 * Gives the localized display title of a FineTypeGMS from its title resource; since it calls
 * stringResource, it works only inside a composable.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

object FineTypeTitleProvider {
    @Composable
    operator fun invoke(fineType: FineTypeGMS): String = stringResource(fineType.titleResourceValue)
}
