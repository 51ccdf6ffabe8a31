/*
 * Holds a lazy-list item composable that shows a GenericInfoBoxComponent with the
 * info_prices_are_indicative string resource.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.GenericInfoBoxComponent

/**
 * The LazyItemScope receiver means this can only be invoked inside a lazy list item.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    GenericInfoBoxComponent(alertText = stringResource(com.cysaria.common.R.string.info_prices_are_indicative))
}
