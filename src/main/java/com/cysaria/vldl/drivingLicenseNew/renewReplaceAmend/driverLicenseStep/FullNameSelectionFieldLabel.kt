/*
 * A composable label for a name choice that returns the item's name unchanged.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import androidx.compose.runtime.Composable

internal object FullNameSelectionFieldLabel {
    @Composable
    operator fun invoke(item: NameItem): String = item.name
}
