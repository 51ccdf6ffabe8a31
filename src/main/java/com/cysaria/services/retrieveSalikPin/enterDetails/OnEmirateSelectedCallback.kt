/*
 * Forwards each selected SalikIdDescriptionModel to handleOnEmirateSelected on the view model
 * captured at construction.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.services.dao.salik.SalikIdDescriptionModel

private class OnEmirateSelectedCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (SalikIdDescriptionModel) -> Unit by receiver::handleOnEmirateSelected
