/*
 * Pairs an Int key with a String value; data class equality compares both.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

data class TypeModel(
    val key:Int,
    val value:String
)
