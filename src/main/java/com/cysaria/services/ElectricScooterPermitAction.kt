/*
 * A no-argument callback that calls electricScooterPermit with the Context captured when it was
 * built.
 */
package com.cysaria.services

import android.content.Context

class ElectricScooterPermitAction(
    private val viewModel: ServicesViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() { viewModel.electricScooterPermit(context) }
}
