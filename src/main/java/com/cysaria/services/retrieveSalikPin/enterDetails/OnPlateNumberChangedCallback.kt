/*
 * Forwards each plate number String to handleOnPlateNumberChanged on the receiver.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

private class OnPlateNumberChangedCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (String) -> Unit by receiver::handleOnPlateNumberChanged
