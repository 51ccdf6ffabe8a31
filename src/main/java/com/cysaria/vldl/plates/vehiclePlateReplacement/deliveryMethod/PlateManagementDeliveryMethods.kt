/*
 * Lists the two plate delivery options, each with title and description string resource ids and a
 * DeliveryType; the view model branches on these constants.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import com.cysaria.common.R

enum class PlateManagementDeliveryMethods(
  val title: Int,
  val description: Int,
  val deliveryType: DeliveryType
) {
  /**
   * COURIER pairs with PDS, the type the courier branch sends to the delivery API.
   */
  COURIER(R.string.deliver_by_courier, R.string.pr_delivery_method_courier_description, DeliveryType.PDS),
  SERVICE_CENTER(R.string.pr_delivery_method_collect_service_center, R.string.pr_delivery_method_collect_service_center_description, DeliveryType.SERVICE_CENTER),
}
