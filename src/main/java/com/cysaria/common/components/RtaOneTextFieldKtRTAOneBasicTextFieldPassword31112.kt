/*
 * Flips the shared password-visibility state on each press, true to false or back; while $edtData
 * is disabled, pressing changes nothing.
 */
package com.cysaria.common.components

import androidx.compose.runtime.MutableState

import com.cysaria.common.components.data.edittextdata.EditTextData

internal class RtaOneTextFieldKtRTAOneBasicTextFieldPassword31112(
  private val `$edtData`: EditTextData,
  private val `$passwordVisibility`: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    if (`$edtData`.enable) `$passwordVisibility`.value = `$passwordVisibility`.value.not()
  }
}
