/*
 * Constraint lambda that places the suggestion box directly under the given category reference,
 * with its start and end edges linked to the parent's start and end.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FeedbackSuggestionBoxBelowCategory(
    private val category: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(category.bottom); start.linkTo(parent.start); end.linkTo(parent.end) }
    }
}
