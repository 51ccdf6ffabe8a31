package com.cysaria.services.fines.main

/**
 * A zero-argument function object that returns true on every call.
 */
private object PayableFineContentPreviewCanPaginate : Function0<Boolean> {
    override fun invoke(): Boolean = true

}
