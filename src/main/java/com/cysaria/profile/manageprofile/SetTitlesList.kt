/*
 * Stores the titles from a network result.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal class SetTitlesList(private val result: NetworkResult<List<TitleResponse>>) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // Null data stores an empty list.
        builder.titlesList = result.data ?: emptyList()
    }
}
