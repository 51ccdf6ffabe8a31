/*
 * Adapts ReviewDisputeDetailsVM into a String callback that passes each toll account number to
 * onChangeTollAccountNo.
 */
package com.cysaria.services.salik.createDispute.loggedIn

private class TollAccountNoChangeHandler(
    private val viewModel: ReviewDisputeDetailsVM
) : (String) -> Unit {
    override fun invoke(tollAccountNo: String) {
        viewModel.onChangeTollAccountNo(tollAccountNo)
    }
}
