package com.cysaria.services.fines.main

import com.cysaria.services.fines.filter.SelectedFineFilter

/**
 * A filter callback object that receives a SelectedFineFilter and ignores it entirely.
 */
private object PayableFineContentPreviewOnFilter : Function1<SelectedFineFilter, Unit> {
    override fun invoke(p1: SelectedFineFilter) {
    }
}
