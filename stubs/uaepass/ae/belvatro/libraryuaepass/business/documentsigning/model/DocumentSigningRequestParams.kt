// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.documentsigning.model

/** The signing process parameters, read from a JSON asset by the caller. */
data class DocumentSigningRequestParams(var signer: SignerBean)

data class SignerBean(var parameters: ParametersBean? = null)

data class ParametersBean(var signatureField: SignatureFieldBean? = null)

data class SignatureFieldBean(
    var name: String? = null,
    var location: LocationBean? = null,
    var appearance: AppearanceBean? = null
)

data class LocationBean(var page: PageBean? = null, var rectangle: RectangleBean? = null)

data class PageBean(var number: String? = null)

data class AppearanceBean(var signatureDetails: SignatureDetailsBean? = null)

data class SignatureDetailsBean(var details: List<DetailsBean>? = null)

data class DetailsBean(var type: String? = null, var title: String? = null)
