/*
 * Wraps the view model's logged-in dispute creation as a no-argument callback bound to one
 * context.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import android.content.Context

internal class ReviewDisputeCreateClick(
        private val viewModel: ReviewDisputeDetailsVM,
        private val context: Context
) : Function0<Unit> {

    override operator fun invoke() = viewModel.loggedInCreateDispute(context)
}
