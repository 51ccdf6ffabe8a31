/*
 * Renders VehicleScreen with a MyDocsViewModel that Hilt supplies for the current ViewModel store
 * owner.
 */
package com.cysaria.docs

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.docs.screens_docs.VehicleScreen

internal val DocsMenuEnumLambda2: @Composable () -> Unit = {
    VehicleScreen(hiltViewModel<MyDocsViewModel>())
}
