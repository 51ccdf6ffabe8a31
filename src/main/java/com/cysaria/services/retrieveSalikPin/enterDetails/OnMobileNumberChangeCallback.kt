/*
 * Forwards each mobile number String to handleOnMobileNumberChanged on the receiver.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

private class OnMobileNumberChangeCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (String) -> Unit by receiver::handleOnMobileNumberChanged
