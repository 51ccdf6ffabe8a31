/*
 * Immutable screen state: loading flag, titles, and back, next and top-bar callbacks; the primary
 * button defaults to disabled.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main

data class PlateReplacementUiDataImp(
    val isLoading: Boolean,
    val isPrimaryButtonEnable: Boolean = false,
    val toolbarTitle: String,
    val noContentMessage: String,
    val onActionBack: () -> Unit,
    val onClickNextButton: () -> Unit,
    val onClickTopBarRightIcon: () -> Unit
)
