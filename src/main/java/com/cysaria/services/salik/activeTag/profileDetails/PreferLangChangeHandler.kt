/*
 * Passes each selected language unchanged to the view model's onChangePreferLang; the handler
 * holds nothing but its view model reference.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.PreferLanguage

internal class PreferLangChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (PreferLanguage) -> Unit {
    override fun invoke(value: PreferLanguage) = receiver.onChangePreferLang(value)
}
