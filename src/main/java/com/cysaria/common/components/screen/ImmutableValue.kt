/*
 * Wraps any value as @Immutable, so Compose treats it as stable.
 */
package com.cysaria.common.components.screen

import androidx.compose.runtime.Immutable

@Immutable
data class ImmutableValue<out T>(val value: T)
