/*
 * Downloads a document's images through the Download action's list handler; if the receiver is not
 * DocActionOptionType.Download, the cast throws ClassCastException.
 */
package com.cysaria.docs.ui_new.vehicle.details

import android.content.Context
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.dao.docs.DocImage

/**
 * The call suspends until the forwarded call returns, and a null list is passed on unchanged.
 */
suspend fun DocActionOptionType.downloadDocImages(context: Context, fileName: String, docImagesList: List<DocImage>?) =
	(this as DocActionOptionType.Download).downloadActionDocImageList(context, fileName, docImagesList)
