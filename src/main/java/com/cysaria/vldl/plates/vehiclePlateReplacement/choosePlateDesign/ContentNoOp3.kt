/*
 * Defines a third file-private lambda with no arguments and an empty body.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

private val ContentNoOp3 = { }
