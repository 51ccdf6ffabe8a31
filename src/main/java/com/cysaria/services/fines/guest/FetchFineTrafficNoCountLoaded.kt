/*
 * Builder step that replaces the state's fines count with the whole response passed in on
 * creation.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinesCountResponse

/**
 * Stores the loaded fines count
 */
internal class FetchFineTrafficNoCountLoaded(private val data: GetFinesCountResponse) :
	(FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		it.apply {
			finesCount = data
		}
	}
}
