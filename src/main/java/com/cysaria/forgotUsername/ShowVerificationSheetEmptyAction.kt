/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package com.cysaria.forgotUsername

internal object ShowVerificationSheetEmptyAction : () -> Unit { override fun invoke() = Unit }
