/*
 * A private callback that accepts any CommonEvent and ignores it completely.
 */
package com.cysaria.common.bottomsheet

import com.cysaria.common.events.CommonEvent

private object NationalityWithCodeBottomSheetEventNoOp : (CommonEvent) -> Unit {
  override fun invoke(it: CommonEvent) {
  }
}
