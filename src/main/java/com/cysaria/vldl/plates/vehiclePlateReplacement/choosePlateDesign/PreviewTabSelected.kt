/*
 * Defines a lambda that ignores its tab type argument and does nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

private val PreviewTabSelected =
    { _: ChoosePlateDesignTabsType ->
    }
