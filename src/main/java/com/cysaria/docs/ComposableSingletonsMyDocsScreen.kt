/*
 * Exposes two empty composable lambdas, one of them taking tab positions, as shared static fields.
 */
package com.cysaria.docs

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

object ComposableSingletonsMyDocsScreen {
    @JvmField
    val `lambda-1`: @Composable (List<TabPosition>) -> Unit = MyDocsScreenLambda1

    @JvmField
    val `lambda-2`: @Composable () -> Unit = MyDocsScreenLambda2
}
