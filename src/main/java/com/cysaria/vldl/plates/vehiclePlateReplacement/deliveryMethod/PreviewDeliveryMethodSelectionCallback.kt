/*
 * A singleton selection callback that ignores the given delivery method and does nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

object PreviewDeliveryMethodSelectionCallback: Function1<PlateManagementDeliveryMethods, Unit> {
    override operator fun invoke(deliveryMethod: PlateManagementDeliveryMethods) {
    }
}
