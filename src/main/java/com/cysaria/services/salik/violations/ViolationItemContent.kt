/*
 * Supplies the per-index content for a lazy list of violations: invoke takes the violation at the
 * given index and renders it with ViolationItem, passing both callbacks through unchanged.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.services.dao.violation.Violation

class ViolationItemContent
    (
    private val items: List<Violation>,
    private val showDetails: (Violation) -> Unit,
    private val onCheckedChangeViolation: (Violation, Boolean) -> Unit
    ) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index falls outside items, so the list's item count
        // must match items.
        val violation = items[index]
        ViolationItem(
            violation = violation,
            showDetails = showDetails,
            onCheckedChangeViolation = onCheckedChangeViolation
        )
    }
}
