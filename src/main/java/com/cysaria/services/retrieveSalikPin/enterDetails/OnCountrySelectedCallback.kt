/*
 * Adapts handleOnCountrySelected into a (CountryResponse) -> Unit by delegating to the bound
 * reference.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.common.dao.user.CountryResponse

private class OnCountrySelectedCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel
) : (CountryResponse) -> Unit by receiver::handleOnCountrySelected
