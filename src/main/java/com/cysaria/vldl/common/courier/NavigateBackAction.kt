/*
 * Returns a callback that calls navigateBack with the given navigation controller.
 */
package com.cysaria.vldl.common.courier

import androidx.navigation.NavController

internal fun NavigateBackAction(navController : NavController): () -> Unit =
    {
        navigateBack(navController = navController)
    }
