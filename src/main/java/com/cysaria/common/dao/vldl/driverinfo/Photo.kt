/*
 * Holds photo id, individualProfileId and content as nullable Serializable values.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class Photo(
    val id: Long? = null,
    val individualProfileId: Long? = null,
    val content: String? = null,
):Serializable
