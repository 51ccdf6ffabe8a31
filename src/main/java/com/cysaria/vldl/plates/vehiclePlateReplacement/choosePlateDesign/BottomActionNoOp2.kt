/*
 * Defines a second file-private lambda that takes nothing and does nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

private val BottomActionNoOp2 = { }
