/*
 * Gives Gson the runtime type TransitResponseWrapper<GTSCommandsResponse>, so respData parses as
 * that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.api.GTSCommandsResponse

class GtsCommandsTypeToken : TypeToken<TransitResponseWrapper<GTSCommandsResponse>>()
