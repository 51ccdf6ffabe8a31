/*
 * Key function that ignores its argument and always returns null.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

private object PlateListNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? =
        null
}
