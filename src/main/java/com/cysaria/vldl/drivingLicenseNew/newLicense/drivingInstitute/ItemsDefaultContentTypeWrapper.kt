/*
 * Adapts a per-item content-type function into a lookup by list index.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

class ItemsDefaultContentTypeWrapper(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * An index outside the list throws from the list access.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
