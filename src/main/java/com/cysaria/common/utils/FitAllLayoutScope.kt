package com.cysaria.common.utils

import androidx.compose.ui.Modifier

/**
 * Scope exposing the [wrapOrFit] modifier, which applies [WrapOrFitModifier].
 */
object FitAllLayoutScope {
    /**
     * Each call adds a new WrapOrFitModifier to the end of the chain.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun Modifier.wrapOrFit() = this.then(WrapOrFitModifier())
}
