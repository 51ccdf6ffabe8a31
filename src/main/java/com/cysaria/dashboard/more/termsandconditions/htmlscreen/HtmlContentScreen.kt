package com.cysaria.dashboard.more.termsandconditions.htmlscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage

/**
 * Error body passed to the bottom sheet, built from two common string resources; the first
 * argument is always true.
 */
val alertErrorLambda: @Composable() (ColumnScope.() -> Unit) = { AlertErrorMessage(true, stringResource(R.string.common_something_wrong), stringResource(R.string.common_fail_loading_html_text)) }
