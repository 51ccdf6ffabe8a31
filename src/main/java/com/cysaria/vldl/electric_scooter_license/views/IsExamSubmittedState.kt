/*
 * Each invoke builds a new Compose Boolean state initialized to false; repeated calls never share
 * one state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsExamSubmittedState : () -> MutableState<Boolean> { override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false) }
