/*
 * A closed set of singleton sheet kinds, so a when over it is exhaustive without an else branch.
 */
package com.cysaria.common.courier

sealed class CourierSheetType {
  object Address : CourierSheetType()

  object Area : CourierSheetType()

  object City : CourierSheetType()

  object Country : CourierSheetType()

  object DeliveryDate : CourierSheetType()

  object Emirate : CourierSheetType()

  object TermsAndCondition : CourierSheetType()
}
