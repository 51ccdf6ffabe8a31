/*
 * Opens the full image list screen and passes it the selected document's images.
 */
package com.cysaria.docs.ui_new.vehicle.details

import androidx.navigation.NavController
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.navigation.FullListImageScreenExtra
import com.cysaria.docs.ui_new.navigation.FullListImageScreenRoute

class ShowFullImageListAction(
	private val selectedDoc: DocData,
	private val navController: NavController
) : () -> Unit {
	override fun invoke() {
		// If imageList is null, no navigation happens; an empty list still navigates.
		selectedDoc.imageList?.let {
			FullListImageScreenRoute.navigateTo(navController, FullListImageScreenExtra(it))
		}
	}
}
