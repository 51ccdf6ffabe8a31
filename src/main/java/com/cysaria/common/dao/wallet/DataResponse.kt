/*
 * Serializable wrapper around one optional string, cdata, which defaults to null.
 */
package com.cysaria.common.dao.wallet

import java.io.Serializable

data class DataResponse(
	val cdata:String? = null
):Serializable
