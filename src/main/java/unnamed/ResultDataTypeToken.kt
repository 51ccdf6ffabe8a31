/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitResultData>, so respData parses as
 * that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class ResultDataTypeToken : TypeToken<TransitResponseWrapper<TransitResultData>>()
