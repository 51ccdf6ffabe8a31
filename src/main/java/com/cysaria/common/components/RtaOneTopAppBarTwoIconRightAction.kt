/*
 * Forwards each invoke to rightAction, holding no state beyond it.
 */
package com.cysaria.common.components

private class RtaOneTopAppBarTwoIconRightAction(
  private val rightAction: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    rightAction()
  }
}
