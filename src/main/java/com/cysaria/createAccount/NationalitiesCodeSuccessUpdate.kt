/*
 * Copies the returned nationalities into a new ArrayList for the state; null data gives an empty
 * list rather than null.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.network.NetworkResult

internal class NationalitiesCodeSuccessUpdate(
    private val result: NetworkResult<List<NationalitiesCodeResponse>>
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.nationalitiesCodeList = ArrayList(result.data.orEmpty())
    }
}
