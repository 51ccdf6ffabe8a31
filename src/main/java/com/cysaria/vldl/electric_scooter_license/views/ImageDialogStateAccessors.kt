package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

// Reads and writes of the lecture image dialog's remembered states (OnlineTheoryLecturesView's showDialog, and the
// image's scale and offsets), as the dialog's compiled-form actions call them.

internal fun setShowDialog(showDialog: MutableState<Boolean>, show: Boolean) {
    showDialog.value = show
}

internal fun getImageScale(scale: MutableState<Float>): Float = scale.value

internal fun setImageScale(scale: MutableState<Float>, value: Float) {
    scale.value = value
}

internal fun getImageOffsetX(offsetX: MutableState<Float>): Float = offsetX.value

internal fun setImageOffsetX(offsetX: MutableState<Float>, value: Float) {
    offsetX.value = value
}

internal fun getImageOffsetY(offsetY: MutableState<Float>): Float = offsetY.value

internal fun setImageOffsetY(offsetY: MutableState<Float>, value: Float) {
    offsetY.value = value
}
