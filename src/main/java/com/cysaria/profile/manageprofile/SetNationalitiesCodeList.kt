/*
 * Builds the nationality code list from a network result.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal class SetNationalitiesCodeList(
    private val result: NetworkResult<List<NationalitiesCodeResponse>>,
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // The data is copied into a fresh ArrayList, and null data gives an empty list.
        builder.nationalitiesCodeList = ArrayList<NationalitiesCodeResponse>(result.data ?: arrayListOf())
    }
}
