/*
 * Accepts any CommonEvent and ignores it, acting as a no-op event callback.
 */
package com.cysaria.forgotUsername

import com.cysaria.common.events.CommonEvent

internal object OtpVerificationBottomSheetEventHandler : (CommonEvent) -> Unit { override fun invoke(it: CommonEvent) = Unit }
