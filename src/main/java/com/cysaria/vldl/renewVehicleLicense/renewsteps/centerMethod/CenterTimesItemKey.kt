package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

// مفتاح كل عنصر في قائمة المواعيد
internal class CenterTimesItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Delegates to the caller's key function with the element at that index; an index outside
     * items throws rather than producing a key.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
