/*
 * Runs the document-upload step of a permit application. After setController stores the nav
 * controller and arguments, it fetches the required document list, records files picked from
 * storage or captured by the camera, uploads them and then moves to the next screen. Picked files
 * are kept in two lists: the shared ApplyPodManager.instance.listFileToUpload and the state's
 * listFilesToUpload. Each change updates both lists and recomputes confirmRequiredDocument by
 * comparing the shared list's size with the number of required documents. setController must run
 * before getRequiredDocuments, uploadDocuments or navigateToSuccess, because those read its
 * lateinit fields.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.Document
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.ImageFile
import com.cysaria.common.dao.PermitLocationDetailsArguments
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PODPermitKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.utils.addDaysToDate
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.convertBitmapToFile
import com.cysaria.common.utils.getBitmapSizeInMB
import com.cysaria.common.utils.getDate
import com.cysaria.common.utils.getFileSizeInMBUsingUri
import com.cysaria.common.utils.getImageInfoFromUri
import com.cysaria.common.utils.getRealPathFromURI
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import com.cysaria.parking.utils.ApplyPodSteps
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt injects the collaborators. Every state change assigns the result of build on the current
 * value back to _uiState, so collectors of uiState see each step in turn.
 */
@HiltViewModel
class DocumentsUploadViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository,
    private val uploadDocumentRepository: UploadDocumentRepository
) : ViewModel() {

    /**
     * It is assigned only in setController when a non-null argument is passed. Reading it earlier
     * throws UninitializedPropertyAccessException, and getRequiredDocuments, navigateToSuccess and
     * uploadDocuments all read it.
     */
    lateinit var arguments: EmirateIdPermitDetailArguments

    private val _uiState = MutableStateFlow(DocumentsState())

    /**
     * The same backing flow is exposed as a read-only StateFlow, so observers can collect it but
     * cannot assign to it.
     */
    val uiState: StateFlow<DocumentsState> = _uiState

    init {

        // The view model starts in the loading state so the screen shows progress until
        // getRequiredDocuments handles its first result.
        _uiState.value = _uiState.value.build {
            isLoading = true
        }

    }

    lateinit var navController: NavController

    /**
     * The order of these steps matters. The step titles are set first, the arguments are stored
     * next, and only then does the fetch start, because getRequiredDocuments reads arguments. A
     * null argument keeps whatever arguments were stored earlier; if none were ever stored, the
     * fetch throws.
     */
    fun setController(
        controller: NavController,
        argument: EmirateIdPermitDetailArguments?

    ) {
        this.navController = controller
        initCurrentServiceValue(ApplyPodSteps.UploadDocuments.step)
        argument?.let {
            this.arguments = it
        }
        getRequiredDocuments()
    }


    /**
     * Only ComponentChangedEvent leads to any work. The click and focus handlers have empty
     * bodies, and every other event type is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            else -> {}
        }
    }

    /**
     * Only the RemoveDocument key is handled. Here value carries a document index as text, so "2"
     * removes every file with index 2 from both the shared list and the state list. The iterator's
     * remove lets entries be dropped while the shared list is being walked.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == PODPermitKeys.RemoveDocument.name) {
            val x = ApplyPodManager.instance.listFileToUpload
            val iterator = x.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val file = item
                // For a null entry, file?.index.toString() yields "null", so a null entry never
                // matches a numeric index and is kept.
                if (file?.index.toString() == value) {
                    iterator.remove()
                }
            }
            _uiState.value = _uiState.value.build {
                listFilesToUpload = ArrayList(listFilesToUpload.filter { it.index.toString() != value })
                // Readiness is recomputed from the shared list after the removal. It becomes false
                // as soon as the file count no longer equals the number of required documents.
                confirmRequiredDocument = ApplyPodManager.instance.listFileToUpload.size == uiState.value.listDocuments.size
            }
        }
    }

    private fun handleClickActionEvent(key: String) {

    }

    private fun handleFocusedEvent(key: String, value: Boolean) {

    }

    /**
     * Sets the current step and the string resource for the next step's title. For example,
     * UploadDocuments pairs with the select-main-vehicle title. A step outside these four leaves
     * both values unchanged.
     */
    fun initCurrentServiceValue(step: Int) {
        _uiState.value = _uiState.value.build {
            when (step) {
                ApplyPodSteps.UploadDocuments.step -> {
                    currentServiceStep = ApplyPodSteps.UploadDocuments.step
                    podServiceNextStepString = R.string.apply_common_select_main_vh_step_title
                }
                ApplyPodSteps.SelectMainVehicle.step -> {
                    currentServiceStep = ApplyPodSteps.SelectMainVehicle.step
                    podServiceNextStepString = R.string.apply_common_select_add_vh_step_title
                }
                ApplyPodSteps.SelectAdditionalVehicle.step -> {
                    currentServiceStep = ApplyPodSteps.SelectAdditionalVehicle.step
                    podServiceNextStepString = R.string.apply_common_review_app_step_title
                }
                ApplyPodSteps.ReviewApplication.step -> {
                    currentServiceStep = ApplyPodSteps.ReviewApplication.step
                    podServiceNextStepString = R.string.contact_detail_step
                }
            }
        }
    }

    fun onBackClicked() {
        navController.navigateUp()
    }

    /**
     * Picks the next screen by customer type. A special medical case goes to location details,
     * which receive no documents. Every other type goes to vehicle selection, carrying the raw
     * upload responses stored in listDocumentUploaded.
     */
    fun navigateToSuccess() {

        if(arguments.customerTypeId == PODPermitType.SPECIAL_MEDICAL_CASE.code){
            navController.navigate(
                ParkingDirection.navigatePermitLocationDetailsScreen(
                    PermitLocationDetailsArguments(
                        arguments.flowType,
                        arguments.customerTypeId,
                        arguments.permitDuration,
                        arguments.durationID,
                        arguments.isApplyingForMySelf,
                        arguments.verifyEligibilityData,
                        arguments.verifyEligibilitySomeOneElseData,
                        permitType = arguments.permitType,
                        maxSecondaryPlates = arguments.maxSecondaryPlates
                    )
                ).destination
            )
        } else {
            navController.navigate(
                ParkingDirection.navigateVehicleSelectionScreenRoute(
                    VehicleSelectionArguments(
                        flowType = arguments.flowType,
                        verifyEligibilityData = arguments.verifyEligibilityData,
                        verifyEligibilitySomeOneElseData = arguments.verifyEligibilitySomeOneElseData,
                        permitDuration = arguments.permitDuration,
                        durationID = arguments.durationID,
                        customerTypeId = arguments.customerTypeId,
                        isApplyForMySelf = arguments.isApplyingForMySelf,
                        documents = ApplyPodManager.instance.listDocumentUploaded,
                        permitType = arguments.permitType,
                        maxSecondaryVehicle = arguments.maxSecondaryPlates
                    )
                ).destination
            )
        }
    }
    /**
     * Stores the document the user is currently picking a file for, so the screen can show which
     * entry is being filled.
     */
    fun updateSelectedDocument(document: CutosmerDocument){
        _uiState.value = uiState.value.build { selectedImage = document }
    }
    /**
     * Records a file picked from storage for the required document whose type equals
     * selectedImage. If no required document has that type, nothing is added, but any earlier pick
     * for that type has still been removed.
     */
    fun saveImageUri(uri: Uri, context: Context,selectedImage:String){
        val imgFile = getImageInfoFromUri(uri, context)
        println("info "+imgFile?.name)
        println(imgFile)
        // Drop any file previously picked for this document type
        ApplyPodManager.instance.listFileToUpload.removeAll { file ->
            file?.cutosmerDocument?.documentType == selectedImage
        }
        // Starts from the files still picked for other types and collects the file built for the
        // selected type. After the loop it becomes the state's listFilesToUpload.
        val tempList  = ArrayList<ImageFile>(ApplyPodManager.instance.listFileToUpload.filterNotNull())


        _uiState.value = _uiState.value.build {
            listDocuments.forEachIndexed { index, document ->
                if(selectedImage == document.documentType){
                    val tempFile = ImageFile(
                        "",
                        cutosmerDocument = document
                    )
                    // If the path cannot be resolved, file stays unset. uploadDocuments sends only
                    // entries with a non-null file, so such an entry is counted as picked but not
                    // uploaded.
                    getRealPathFromURI(uri, context)?.let { path ->
                        tempFile.file = File(path)
                    }
                    // The display name is the first four characters of the picked file's name (all of
                    // a shorter one) followed by its extension, uppercased. When no info is available, the name
                    // falls back to "IMG" plus the document's position, for example "IMG2.JPEG".
                    tempFile.fileName = if(imgFile!=null){
                        (imgFile.name.take(4) + imgFile.extension).uppercase()
                    }else{
                        "IMG"+index+".JPEG"
                    }
                    tempFile.fileSize = getFileSizeInMBUsingUri(uri,context)
                    // The index is the document's position in listDocuments. handleChangedEvent
                    // matches against this value when removing a file.
                    tempFile.index = index
                    ApplyPodManager.instance.listFileToUpload.add(tempFile)
                    tempList.add(tempFile)

                }
                // This runs on every pass of the loop, so the state ends up holding tempList,
                // which has the files for the other types and the file for the selected type.
                listFilesToUpload = tempList
            }
            Log.e("listImage",ApplyPodManager.instance.listFileToUpload.size.toString())
            // With three required documents and files picked for two of them, the size is 2, which
            // differs from 3, so this stays false. Picking a file for the third makes it true.
            confirmRequiredDocument = ApplyPodManager.instance.listFileToUpload.size == uiState.value.listDocuments.size
        }
    }
   /**
    * Does the same bookkeeping as saveImageUri, but the file comes from a camera bitmap. The name
    * is always "IMG" followed by the document's position, and the size is measured from the
    * bitmap.
    */
   fun cameraLauncherBitmapImage(context: Context, bitmap: Bitmap, selectedImage: String) {
        val myBase64Image = bitmapToBase64(bitmap)
        var cameraFile = ImageFile(
            "",
        )
        println("Size")
        println(getBitmapSizeInMB(bitmap))
        println(myBase64Image)
        ApplyPodManager.instance.listFileToUpload.removeAll { file ->
            file?.cutosmerDocument?.documentType == selectedImage
        }
        val tempList  = ArrayList<ImageFile>(ApplyPodManager.instance.listFileToUpload.filterNotNull())

        _uiState.value = _uiState.value.build {
            // The camera path adds a new file for the selected type. Like saveImageUri, it first
            // drops an earlier pick for that type.
            listDocuments.forEachIndexed { index, document ->
                if(selectedImage == document.documentType){
                    val tempFile = ImageFile(
                        "",
                        cutosmerDocument = document
                    )
                    // Writing the bitmap to a file gives uploadDocuments a File to send for camera
                    // captures, just as it has for picked files.
                    tempFile.file = convertBitmapToFile(bitmap,context)
                    tempFile.fileName =  "IMG"+index+".JPEG"
                    tempFile.fileSize = getBitmapSizeInMB(bitmap)
                    tempFile.index = index
                    cameraFile = tempFile
                    ApplyPodManager.instance.listFileToUpload.add(cameraFile)
                    tempList.add(cameraFile)
                    listFilesToUpload.add(cameraFile)



                }
            }
            // This replaces the list that was appended to inside the loop, leaving the files for
            // the other types and the camera file for the selected type.
            listFilesToUpload = tempList
            Log.e("listImage",ApplyPodManager.instance.listFileToUpload.size.toString())
            confirmRequiredDocument = ApplyPodManager.instance.listFileToUpload.size == uiState.value.listDocuments.size
        }

    }
    /**
     * Requests the required documents for the arguments' emirateID, passing "0" when the
     * eligibility data or the ID is missing, and passing the customer type id or an empty string.
     */
    fun getRequiredDocuments(){
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.getRequiredPodDocuments(
                arguments.verifyEligibilityData?.emirateID
                    ?: "0",arguments.customerTypeId?:""
            ).collect {result->

                _uiState.value = _uiState.value.build {
                    // Loading is cleared on every emission of the flow, not only on the last one.
                    isLoading = false
                }
                // On success, listDocuments is replaced; null data gives an empty list. Any other
                // result sets isError.
                if(result is NetworkResult.Success){
                    _uiState.value = _uiState.value.build {
                        listDocuments = result.data?: arrayListOf()
                }
                }else{
                    _uiState.value = _uiState.value.build {
                        isError = true
                    }

                }

            }
        }
    }

    /**
     * If no documents are required, the upload is skipped and the user moves straight to the next
     * screen. Otherwise every picked entry that has a File is sent together in one repository
     * call.
     */
    fun uploadDocuments(){
        if(uiState.value.listDocuments != null && uiState.value.listDocuments.isNotEmpty()) {
            val listDocument = ArrayList<Document>()
            // Uploaded documents expire 1095 days after today
            val expiryDate = addDaysToDate(getDate().toString(), 1095, "dd/MM/yyyy").replace("/", "-")
            // Both dates come from getDate() with slashes turned into dashes, so the start and
            // expiry values share the same dash-separated layout.
            val startDate = getDate().toString().replace("/", "-")

            _uiState.value = _uiState.value.build {
                isLoading = true
            }
            // file and sentFiles are built from the same list with the same non-null-file filter,
            // in the same order. As a result, position i in file, in sentFiles and in the response
            // list all refer to the same picked entry.
            val file = arrayListOf<File>()
            ApplyPodManager.instance.listFileToUpload.forEachIndexed { index, imageFile ->
                imageFile?.file?.let { file.add(it) }
            }
            val sentFiles = ApplyPodManager.instance.listFileToUpload.filter { it?.file != null }
            viewModelScope.launch {
                // Each emission clears loading first and is then handled as a success or an error.
                uploadDocumentRepository.uploadDocument(file).collect {
                    _uiState.value = _uiState.value.build {
                        isLoading = false
                    }
                    if (it is NetworkResult.Success) {
                        Log.e("SUCCESS", it.data?.size.toString())
                        it.data?.let {
                            // The raw responses are kept for the vehicle-selection route, and the
                            // Document list built below is stored separately in listDocument.
                            ApplyPodManager.instance.listDocumentUploaded = it
                            // Each upload response is paired by position with the entries whose
                            // files were sent, so the responses must come back in the order the
                            // files were sent. The document type is read from the entry at the
                            // same index.
                            it.forEachIndexed { index, response ->
                                val tempDocument = Document(
                                    documentEDMSID = response.documentId,
                                    documentExpiryDate = expiryDate,
                                    documentNumber = response.versionId,
                                    documentStartDate = startDate,
                                    fileName = response.documentName,
                                    documentType = sentFiles[index]?.cutosmerDocument?.documentType,
                                )
                                listDocument.add(tempDocument)
                            }
                            ApplyPodManager.instance.listDocument = listDocument
                            // Navigation happens only on a success with non-null data. A success
                            // with null data clears loading and leaves the user on this screen.
                            navigateToSuccess()
                        }

                    } else {
                        // Any non-success result is passed to parseErrorMessage, which sets
                        // remoteErrorMessage for the screen to show.
                        parseErrorMessage(it.message)

                    }
                }
            }
        }else{
            navigateToSuccess()
        }
    }

    /**
     * Turns an error body into remoteErrorMessage. A null body leaves the state unchanged. A JSON
     * body such as {"errorDescription":"Expired"} shows "Expired". A JSON body without that key
     * shows "Internal server error".
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        try {
            if(networkResponse == null){
                return
            }
            // JSONObject throws JSONException for text that is not a JSON object, such as a plain
            // string or an array. The catch below handles that case.
            val jsonObj = JSONObject(networkResponse)
            // optString gives an empty string when errorDescription is absent, so such a body
            // reaches the has check below.
            val errorMessage = "Des->" + jsonObj.optString("errorDescription")
            println(errorMessage)
            _uiState.value = _uiState.value.build {
                // The has check, rather than optString's result, decides which message is used, so
                // a present but empty errorDescription still produces an empty message.
                if (jsonObj?.has("errorDescription") == true) {
                    remoteErrorMessage =
                        jsonObj.getString("errorDescription") ?: ""
                } else {
                    remoteErrorMessage = "Internal server error"
                }
            }

        } catch (e: JSONException) {
           // Any body that is not JSON shows the fixed text "Exception".
           _uiState.value = _uiState.value.build {
               remoteErrorMessage =  "Exception"
           }

        }

    }
}
