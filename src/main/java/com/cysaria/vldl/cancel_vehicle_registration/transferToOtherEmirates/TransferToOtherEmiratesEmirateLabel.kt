/*
 * Turns an emirate source into the text shown for it by returning its name unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import com.cysaria.common.dao.GetFinePlateSource

internal class TransferToOtherEmiratesEmirateLabel:
    Function1<GetFinePlateSource, String> {
    override fun invoke(it: GetFinePlateSource): String {

        return it.name

        }

}
