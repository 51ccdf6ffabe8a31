/*
 * Stateless constraint object that pins the suggestion box to the parent's top edge and links both
 * of its horizontal edges to the parent.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope

private object FeedbackSuggestionBoxTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(parent.top); start.linkTo(parent.start); end.linkTo(parent.end) }
    }
}
