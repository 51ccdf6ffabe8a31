/*
 * Lets a no-argument caller invoke the view model's resetIsShowErrorBottomSheet on every call.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

private class OnResetIsShowErrorBottomSheetCallback(
    private val receiver: RetrieveSalikPinEnterDetailsViewModel,
) :
    () -> Unit by receiver::resetIsShowErrorBottomSheet
