/*
 * Renders ParkingScreen with a MyDocsViewModel that Hilt supplies for the current ViewModel store
 * owner.
 */
package com.cysaria.docs

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.docs.screens_docs.ParkingScreen

internal val DocsMenuEnumLambda3: @Composable () -> Unit = {
    ParkingScreen(hiltViewModel<MyDocsViewModel>())
}
