/*
 * Renders TopAppBar, passing the back-button click callback straight through.
 */
package com.cysaria.vldl.report.emailauthentication

import androidx.compose.runtime.Composable

@Composable
internal fun TopBarContent(onClickBackButton: () -> Unit) {
    TopAppBar(onClickBackButton)
}
