/*
 * Supplies a lazy-list item whose whole content is the WhatNextView composable.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val TutorialGettingStartViewLambda3: @Composable LazyItemScope.() -> Unit = {
    WhatNextView()
}
