package com.cysaria.services.fines.main

/**
 * Reads the view model's black-point pagination flag fresh on every call.
 */
private class TabsLinkBlackPointCanPaginate(private val viewModel: FineMainViewModel) :
    () -> Boolean {
    override fun invoke(): Boolean = viewModel.blackPointFineCanPaginate

}
