/*
 * Classifies transit order types as digital and clears the results held by a list of GTSCommand
 * objects; the two extensions share no state.
 */
package unnamed

import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.api.GTSCommand

/**
 * A null receiver falls to the else branch and yields false.
 */
fun TransitOrderType?.isDigitalOrderType() = when(this){
    TransitOrderType.TOPUP_DIGITAL,
    TransitOrderType.PURCHASE_PRODUCT_DIGITAL,
    TransitOrderType.PARKING_DIGITAL,
    TransitOrderType.RESTORE_DIGITAL,
    TransitOrderType.REFUND_PERSONAL_DIGITAL,
    TransitOrderType.REFUND_DIGITAL,
    TransitOrderType.APPLY_PERSONAL_DIGITAL,
    TransitOrderType.RENEWAL_PERSONAL_DIGITAL,
    TransitOrderType.REGISTER_ANONYMOUS_DIGITAL,
        -> true
    else -> false
}


fun ArrayList<GTSCommand>.clearResults() {
    forEach { command ->
        command.clearResult()
    }
}
