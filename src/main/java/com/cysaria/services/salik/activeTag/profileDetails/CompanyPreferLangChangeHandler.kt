/*
 * Wraps the view model as a one-argument function, so each chosen company language passes straight
 * to onChangeCompanyPreferLang.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.PreferLanguage

internal class CompanyPreferLangChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (PreferLanguage) -> Unit {
    override fun invoke(value: PreferLanguage) = receiver.onChangeCompanyPreferLang(value)
}
