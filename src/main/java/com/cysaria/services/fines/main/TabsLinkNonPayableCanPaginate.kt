package com.cysaria.services.fines.main

/**
 * Reads the view model's non-payable pagination flag fresh on every call.
 */
private class TabsLinkNonPayableCanPaginate(private val viewModel: FineMainViewModel) :
    () -> Boolean {
    override fun invoke(): Boolean = viewModel.nonPayableFineCanPaginate

}
