/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitTopupFee>, so respData parses as that
 * class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitTopupFee

internal class TopupFeeTypeToken : TypeToken<TransitResponseWrapper<TransitTopupFee>>()
