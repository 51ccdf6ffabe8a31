/*
 * Defines a file-private lambda that takes no arguments and does nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

private val PreviewNoOp =
    {}
