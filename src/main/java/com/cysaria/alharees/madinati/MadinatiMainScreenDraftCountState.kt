/*
 * Each call returns a new mutable Int state starting at zero.
 */
package com.cysaria.alharees.madinati

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val MadinatiMainScreenDraftCountState: () -> MutableState<Int> = { mutableStateOf(0) }
