/*
 * Forwards each invoke to rightActionTwo, holding no state beyond it.
 */
package com.cysaria.common.components

private class RtaOneTopAppBarTwoIconRightActionTwo(
  private val rightActionTwo: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    rightActionTwo()
  }
}
