/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitPurchaseProductFeeResponse>, so
 * respData parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitPurchaseProductFeeResponse

internal class PurchaseProductFeeTypeToken : TypeToken<TransitResponseWrapper<TransitPurchaseProductFeeResponse>>()
