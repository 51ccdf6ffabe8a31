package com.cysaria.services.fines.guest

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.NetworkResult

/**
 * This updates the plateCodeList with data, or an empty list when there is none
 */
internal class GetCodesByCategoryLoaded(private val result: NetworkResult<List<PlateCategoryResponse>>) :
	(FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Null data becomes an empty list, so codes from an earlier category are cleared rather
		// than kept.
		it.plateCodeList = result.data.orEmpty()
	}
}
