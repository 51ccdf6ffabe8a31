/*
 * Forwards each comments string to the view model's onChangeComments, so it can be passed wherever
 * a (String) -> Unit callback is expected.
 */
package com.cysaria.services.salik.createDispute.loggedIn

class ReviewDisputeCommentsChange(private val viewModel: ReviewDisputeDetailsVM) : (String) -> Unit {
    override fun invoke(comments: String) {
        viewModel.onChangeComments(comments)
    }
}
