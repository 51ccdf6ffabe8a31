/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitRenewalPersonalCardFeeResponse>, so
 * respData parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardFeeResponse

internal class RenewalPersonalCardFeeTypeToken : TypeToken<TransitResponseWrapper<TransitRenewalPersonalCardFeeResponse>>()
