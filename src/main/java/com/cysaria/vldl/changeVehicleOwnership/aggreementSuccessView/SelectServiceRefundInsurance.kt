/*
 * SalePurchaseSuccessItem passes this callback to SelectServiceView; its body does nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

internal val SelectServiceRefundInsurance = {

}
