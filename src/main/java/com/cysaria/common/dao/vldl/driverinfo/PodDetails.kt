/*
 * Wraps a single nullable pod flag in a Serializable object.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class PodDetails(
    val pod: Boolean? = null
):Serializable
