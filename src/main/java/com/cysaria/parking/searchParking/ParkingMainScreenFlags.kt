package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

// Small accessors that read and write boolean compose state of the parking main screen.

private fun readParkingFlag1(state: MutableState<Boolean>): Boolean = state.value
/**
 * Writes go straight to the MutableState the caller passes in, so every composable reading that
 * same state object sees the new value when it next recomposes. Which screen flag a given state
 * stands for is decided by the caller, not here.
 */
internal fun writeParkingFlag2(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Calling this inside a composable reads state.value through the snapshot system, so that
 * composable is recomposed after later writes to the same state.
 */
internal fun readParkingFlag3(state: MutableState<Boolean>): Boolean = state.value
/**
 * Internal, so any file in this module may set the flag. The old value is not checked before the
 * write.
 */
internal fun writeParkingFlag4(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag5(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag6(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag7(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag8(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag9(state: MutableState<Boolean>): Boolean = state.value
/**
 * This writer is private, so only code in this file can set a flag through it.
 */
private fun writeParkingFlag10(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag11(state: MutableState<Boolean>): Boolean = state.value
private fun writeParkingFlag12(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag13(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag14(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag15(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag16(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag17(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag18(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag19(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag20(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag21(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag22(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag23(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag24(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag25(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag26(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag27(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag28(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag29(state: MutableState<Boolean>): Boolean = state.value
private fun writeParkingFlag30(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag31(state: MutableState<Boolean>): Boolean = state.value
private fun writeParkingFlag32(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag33(state: MutableState<Boolean>): Boolean = state.value
private fun writeParkingFlag34(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag35(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag36(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag37(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag38(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readParkingFlag39(state: MutableState<Boolean>): Boolean = state.value
internal fun writeParkingFlag40(state: MutableState<Boolean>, value: Boolean) { state.value = value }
