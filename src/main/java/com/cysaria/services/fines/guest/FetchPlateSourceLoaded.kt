/*
 * Builder step that replaces the state's plate source list with the given list as a whole.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinePlateSource

/**
 * Stores the loaded plate sources
 */
internal class FetchPlateSourceLoaded(private val source: List<GetFinePlateSource>) :
	(FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		it.plateSourceList = source
	}
}
