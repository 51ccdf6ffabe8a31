/*
 * A private singleton callback that takes no arguments and does nothing.
 */
package com.cysaria.common.bottomsheet

private object LazyColumnNationalityCodeItemNoOp : () -> Unit {
  override fun invoke() {
  }
}
