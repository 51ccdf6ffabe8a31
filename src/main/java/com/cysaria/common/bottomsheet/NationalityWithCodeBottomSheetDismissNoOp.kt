/*
 * A private singleton callback whose invoke does nothing and returns Unit.
 */
package com.cysaria.common.bottomsheet

private object NationalityWithCodeBottomSheetDismissNoOp : () -> Unit {
  override fun invoke() {
  }
}
