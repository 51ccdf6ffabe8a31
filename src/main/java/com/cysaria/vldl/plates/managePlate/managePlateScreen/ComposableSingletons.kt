/*
 * Supplies a shared composable, for use as a lazy list item, that shows the localized empty-search
 * message through NoContentFound.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.alertdialog.NoContentFound
import com.cysaria.vldl.R

/**
 * Top-level, so one lambda instance is created once and shared by every caller.
 */
internal val emptySearchContent: @Composable LazyItemScope.() -> Unit = {
    NoContentFound(
        text = stringResource(R.string.purchase_special_plate_empty_search)
    )
}
