/*
 * Wraps a possibly null value so Compose treats it as stable.
 */
package com.cysaria.docs.ui_new.cards.model

import androidx.compose.runtime.Stable

@Stable
data class ImmutableCollectionData<T>(
    val collection:T?
)
