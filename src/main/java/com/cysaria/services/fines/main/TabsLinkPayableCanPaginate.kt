package com.cysaria.services.fines.main

/**
 * Reads the view model's payable pagination flag fresh on every call.
 */
private class TabsLinkPayableCanPaginate(val viewModel: FineMainViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.payableFineCanPaginate
}
