package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

// نوع المحتوى لكل عنصر في قائمة المواعيد (دايماً null)
internal class CenterTimesItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Always returns null whether the element is null or not, so every row shares one content
     * type.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
