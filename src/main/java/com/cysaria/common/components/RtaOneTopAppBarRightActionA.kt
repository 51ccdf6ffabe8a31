/*
 * Function object that forwards each invoke to the wrapped rightAction.
 */
package com.cysaria.common.components

private class RtaOneTopAppBarRightActionA(
  private val rightAction: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    rightAction()
  }
}
