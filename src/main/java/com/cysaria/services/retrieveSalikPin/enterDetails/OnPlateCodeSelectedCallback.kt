/*
 * Same shape as the category adapter, but each SalikPlate goes to handleOnPlateCodeSelected
 * instead.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.services.dao.salik.SalikPlate

private class OnPlateCodeSelectedCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (SalikPlate) -> Unit by receiver::handleOnPlateCodeSelected
