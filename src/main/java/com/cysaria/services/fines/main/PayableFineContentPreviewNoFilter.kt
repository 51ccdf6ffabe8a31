package com.cysaria.services.fines.main

import com.cysaria.services.fines.filter.SelectedFineFilter

/**
 * A zero-argument function object that supplies no selected fine filter and always returns null.
 */
private object PayableFineContentPreviewNoFilter : Function0<SelectedFineFilter?> {
    override fun invoke(): SelectedFineFilter? {
        return null
    }
}
