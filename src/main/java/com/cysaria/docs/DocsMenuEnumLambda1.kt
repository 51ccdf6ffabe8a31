/*
 * Renders LicenceScreen with a MyDocsViewModel that Hilt supplies for the current ViewModel store
 * owner.
 */
package com.cysaria.docs

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.docs.screens_docs.LicenceScreen

internal val DocsMenuEnumLambda1: @Composable () -> Unit = {
    LicenceScreen(hiltViewModel<MyDocsViewModel>())
}
