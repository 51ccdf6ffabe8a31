/*
 * Stores the returned titles list directly, without copying it; null data becomes an empty list.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.network.NetworkResult

internal class TitlesSuccessUpdate(
    private val result: NetworkResult<List<TitleResponse>>
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.titlesList = result.data ?: emptyList()
    }
}
