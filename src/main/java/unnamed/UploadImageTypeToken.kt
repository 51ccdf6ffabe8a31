/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitUploadImageResponse>, so respData
 * parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitUploadImageResponse

internal class UploadImageTypeToken : TypeToken<TransitResponseWrapper<TransitUploadImageResponse>>()
