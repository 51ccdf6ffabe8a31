/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitRenewalPersonalCardInfoResponse>, so
 * respData parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitRenewalPersonalCardInfoResponse

internal class RenewalPersonalCardInfoTypeToken : TypeToken<TransitResponseWrapper<TransitRenewalPersonalCardInfoResponse>>()
