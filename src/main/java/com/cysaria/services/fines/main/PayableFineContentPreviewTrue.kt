package com.cysaria.services.fines.main

/**
 * A singleton boolean supplier whose invoke returns the constant true every time.
 */
private object PayableFineContentPreviewTrue : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
