/*
 * Supplies ConstraintLayout constraints that place a composable below a given reference, with its
 * start and bottom pinned to the parent.
 */
package com.cysaria.vldl.common.paymentsummary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SummaryListConstraint(private val summaryList: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // Because both top and bottom are linked, the item sits centered between summaryList's
        // bottom and the parent's bottom.
        scope.top.linkTo(summaryList.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
