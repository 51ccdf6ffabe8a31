/*
 * Adapts a per-item key function into a lookup by list index; each key must be non-null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

class ItemsDefaultKeyWrapper(
  private val key: Function1<Any?, Any>,
  private val items: List<Any?>,
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
