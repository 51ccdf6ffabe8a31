/*
 * Holds four ready-made composable content blocks as properties of one object. Each is typed for
 * the receiver scope it needs: one for a column scope, two for lazy-list item scopes, and one with
 * no receiver.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable content blocks used by the tutorial "getting started" screen.
internal object ComposableSingletonsTutorialGettingStartViewKt {
    val lambda_1: @Composable ColumnScope.() -> Unit = TutorialGettingStartViewLambda1

    val lambda_2: @Composable LazyItemScope.() -> Unit = TutorialGettingStartViewLambda2

    val lambda_3: @Composable LazyItemScope.() -> Unit = TutorialGettingStartViewLambda3

    val lambda_4: @Composable () -> Unit = TutorialGettingStartViewLambda4
}
