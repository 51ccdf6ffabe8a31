/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitGetAccountCardListResponse>, so
 * respData parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitGetAccountCardListResponse

class GetAccountCardListTypeToken : TypeToken<TransitResponseWrapper<TransitGetAccountCardListResponse>>()
