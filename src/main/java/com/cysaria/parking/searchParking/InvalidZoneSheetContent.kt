package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.parking.R

/**
 * Dismisses the soft keyboard first. isError is fixed true, so the alert shows whenever this
 * content is composed.
 */
internal val InvalidZoneSheetContent: @Composable (ColumnScope.() -> Unit) = {

    HideSoftKeyboardKeyboard()

    AlertErrorMessage(
        isError = true,
        titleAlert = stringResource(R.string.invalid_zone_title),
        messageAlert = stringResource(R.string.invalid_zone_description)
    )
}
