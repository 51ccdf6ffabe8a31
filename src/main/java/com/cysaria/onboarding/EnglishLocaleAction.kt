/*
 * Builder step mirroring the Arabic action: it sets the English locale code and marks the locale
 * as changed.
 */
package com.cysaria.onboarding

import com.cysaria.common.utils.language.Languages

internal object EnglishLocaleAction : (OnBoardingState.Builder) -> Unit {

    override fun invoke(builder: OnBoardingState.Builder) {
        builder.selectedLocale = Languages.ENGLISH.code
        builder.isLocaleChanged = true
    }
}
