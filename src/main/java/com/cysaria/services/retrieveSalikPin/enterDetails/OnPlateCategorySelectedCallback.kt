/*
 * Passes each SalikPlate, unchanged, to the view model's handleOnPlateCategorySelected bound at
 * construction.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.services.dao.salik.SalikPlate

private class OnPlateCategorySelectedCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (SalikPlate) -> Unit by receiver::handleOnPlateCategorySelected
