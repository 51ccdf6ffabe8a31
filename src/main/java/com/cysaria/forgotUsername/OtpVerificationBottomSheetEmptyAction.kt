/*
 * A no-argument callback that does nothing, for slots that require one.
 */
package com.cysaria.forgotUsername

internal object OtpVerificationBottomSheetEmptyAction : () -> Unit { override fun invoke() = Unit }
