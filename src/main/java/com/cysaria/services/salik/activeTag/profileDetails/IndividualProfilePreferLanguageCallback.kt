/*
 * Singleton callback that accepts a language choice and ignores it, returning Unit every time.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.PreferLanguage

internal object IndividualProfilePreferLanguageCallback : (PreferLanguage) -> Unit {
    override fun invoke(value: PreferLanguage) = Unit
}
