/*
 * Red error lines for the reporter card's first name, surname and email fields. Each one is a
 * fixed string resource drawn by one shared private text composable, so all three look the same.
 */
package com.cysaria.alharees.madinati

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

/** The reporter card's error lines, each shown by ReporterDetails inside its AnimatedVisibility. */
@Composable
fun ReporterDetailsFirstNameError(scope: AnimatedVisibilityScope) =
    ReporterDetailsErrorText(stringResource(com.cysaria.common.R.string.common_enter_valid_firstname))

/**
 * Same as the first-name line, but with the last-name message.
 */
@Composable
fun ReporterDetailsSurnameError(scope: AnimatedVisibilityScope) =
    ReporterDetailsErrorText(stringResource(com.cysaria.common.R.string.common_enter_valid_lastname))

/**
 * Same as the other two lines, with the email message.
 */
@Composable
fun ReporterDetailsEmailError(scope: AnimatedVisibilityScope) =
    ReporterDetailsErrorText(stringResource(com.cysaria.common.R.string.common_enter_valid_email))

/**
 * Sets the look for every reporter error line: a 4dp gap above, red colour and 11sp on the theme's
 * body style. A change here applies to all three.
 */
@Composable
private fun ReporterDetailsErrorText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp),
        color = color_E71425,
        fontSize = 11.sp,
        style = RtaOneTheme.typography.bodyRegular,
    )
}
