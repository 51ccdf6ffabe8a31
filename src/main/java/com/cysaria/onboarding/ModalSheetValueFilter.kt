/*
 * Predicate that rejects the half-expanded sheet value and accepts every other value.
 */
package com.cysaria.onboarding

import androidx.compose.material.ModalBottomSheetValue

private object ModalSheetValueFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
