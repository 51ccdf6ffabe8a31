/*
 * Adapts onNavigationUp to a function object, and invoke calls it directly.
 */
package com.cysaria.common.components

private class RtaOneTopAppBarTwoIconNavigateUpAction(
  private val onNavigationUp: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onNavigationUp()
  }
}
