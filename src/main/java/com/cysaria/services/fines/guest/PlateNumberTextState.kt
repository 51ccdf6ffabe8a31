/*
 * Each call creates a new, separate Compose state that starts as an empty string.
 */
package com.cysaria.services.fines.guest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val PlateNumberTextState: () -> MutableState<String> = { mutableStateOf("") }
