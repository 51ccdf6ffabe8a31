package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

/**
 * Eye correction lenses state for the current and the new licence.
 */
data class WithLenses(
    /**
     * Is eye correction lenses with current licence
     */
    val currentState: Boolean? = null,

    /**
     * will eye correction lenses be added to newly issued license.
     */
    val newState: Boolean? = null
) : Serializable
