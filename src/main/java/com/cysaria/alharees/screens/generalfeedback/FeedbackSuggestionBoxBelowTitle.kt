/*
 * Constraint lambda that places the suggestion box right below the title reference, and links its
 * start and end edges to the matching edges of the parent.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FeedbackSuggestionBoxBelowTitle(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(title.bottom); start.linkTo(parent.start); end.linkTo(parent.end) }
    }
}
