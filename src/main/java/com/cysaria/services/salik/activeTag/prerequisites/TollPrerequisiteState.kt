/*
 * Holds observable Compose flags for a prerequisite step, with one read-only flag derived from two
 * others.
 */
package com.cysaria.services.salik.activeTag.prerequisites

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

data class TollPrerequisiteState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val isReadAllInformation: MutableState<Boolean> = mutableStateOf(false),
    val isTermsConditionChecked: MutableState<Boolean> = mutableStateOf(false),
    val isContinue: State<Boolean> = derivedStateOf { isReadAllInformation.value && isTermsConditionChecked.value }
)
