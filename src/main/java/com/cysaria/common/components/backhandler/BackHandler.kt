/*
 * Wraps the AndroidX BackHandler so composables can intercept back presses, which it does by
 * default.
 */
package com.cysaria.common.components.backhandler

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun BackPressHandler(isEnabled:Boolean=true,onBackPressed: ()->Unit){
    BackHandler(isEnabled, onBack = onBackPressed)
}
