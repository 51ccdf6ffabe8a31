/*
 * Adapts the view model's company-form update into a two-argument function value, forwarding each
 * field identifier and its new text unchanged to onChangedCompanyForm.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.CompanyFormFieldIdentifier

internal class CompanyFormChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (CompanyFormFieldIdentifier, String) -> Unit {
    override fun invoke(
        identifier: CompanyFormFieldIdentifier,
        value: String,
    ) = receiver.onChangedCompanyForm(identifier, value)
}
