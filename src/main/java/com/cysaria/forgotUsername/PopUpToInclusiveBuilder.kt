/*
 * Marks a popUpTo target inclusive, so the target entry itself is popped too.
 */
package com.cysaria.forgotUsername

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
