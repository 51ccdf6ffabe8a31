/*
 * Shows a scrolling list of certificate or plate documents loaded by the parent docs view model
 * and lets the user save or share each entry as a PDF. The entry composable wires two view models
 * into a stateless MainScreen, which merges their error and loading flags into a CommonScreen
 * shell. The body turns the loaded DocCertificate list into DocItemDataModel rows, keeping
 * certificates or plates by serviceCode. A row option first stores the share flag and item in
 * remembered state and then asks for write-storage permission. Only when permission is granted
 * does the callback ask CertificateDocViewModel for the PDF report.
 */
package com.cysaria.docs.ui_new.certification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.docs.R
import com.cysaria.docs.ui_new.MyDocScreenUiState
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.model.DocCertificate
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.docs.ui_new.certification.pdf.CertificateDocScreenUiState
import com.cysaria.docs.ui_new.certification.pdf.CertificateDocViewModel

/**
 * The isCertificate flag picks both the screen title and which side of the serviceCode split is
 * listed, so one screen serves the certificates tab and the plates tab.
 */
@Composable
fun CertificateDocListScreen(
    navController: NavController,
    parentViewModel: MyDocsMainViewModel = hiltViewModel(),
    certificateDocViewModel: CertificateDocViewModel = hiltViewModel(),
    isCertificate : Boolean
) {

    // Keyed on Unit, so the controller is handed to the parent view model once each time this
    // screen enters composition.
    LaunchedEffect(Unit){parentViewModel.setController(navController)}
    // This passes true, while the retry button calls loadCertificate with no argument.
    LaunchedEffectOneTime(Unit){ parentViewModel.loadCertificate(true) }

    val myDocUiState by parentViewModel.uiState.collectAsState()
    val certificateUiState by certificateDocViewModel.uiState.collectAsState()
    val myDocsTypeUiState by parentViewModel.certificateState.collectAsState()
    android.util.Log.d("CertificateDocListScreen", "myDocsTypeUiState: $myDocsTypeUiState")
    val context = LocalContext.current

    // These two values carry the pending option click across the asynchronous permission request,
    // because the launcher callback runs later and reads them only when the result arrives.
    val isShareItem = remember { mutableStateOf(false) }
    val docItem = remember { mutableStateOf<DocItemDataModel?>(null) }

    val writeExternalStoragePermissionLauncher = PermissionsHelper.rememberPermissionLauncherForActivityResult { granted ->
        if (granted) {
            // If permission is denied, or no item was stored, nothing happens and no report is
            // requested.
            docItem.value?.let { item ->
                certificateDocViewModel.getPDFCertificateReport(
                    context,
                    isShareItem.value,
                    item
                )
            }
        }
    }

    // The reset callback clears both view models because the bottom sheet shows when either of
    // them raises it.
    MainScreen(
        myDocUiState,
        certificateUiState,
        myDocsTypeUiState,
        onClickBackButton = navController::navigateUp,
        onItemClicked = {},
        onRetryButtonClicked = { parentViewModel.loadCertificate() },
        onResetIsShowErrorBottomSheet = {
            parentViewModel.resetIsShowErrorBottomSheet()
            certificateDocViewModel.resetIsShowErrorBottomSheet()
        },
        onOptionItemClick = { isSharePDF, item ->
            isShareItem.value = isSharePDF
            docItem.value = item
            writeExternalStoragePermissionLauncher.launchForWriteExternalStoragePermission()
        },
        isCertificate
    )
}

@Composable
private fun MainScreen(
    parentUiState: MyDocScreenUiState,
    certificateUiState: CertificateDocScreenUiState,
    myDocsTypeUiState: MyDocsTypeUiState<List<DocCertificate>>,
    onClickBackButton: () -> Unit,
    onItemClicked: (DocCertificate) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onOptionItemClick: (Boolean, DocItemDataModel) -> Unit,
    isCertificate: Boolean
) {
    // The parent's error wins when both are set, so the certificate error shows only when the
    // parent has none.
    val errorEntity = parentUiState.errorEntity ?: certificateUiState.errorEntity
    val isShowErrorBottomSheet =
        parentUiState.isShowErrorBottomSheet || certificateUiState.isShowErrorBottomSheet

    // The full error layout depends only on the parent's error, so a PDF error alone shows the
    // bottom sheet over the list. The loader shows while either the list or a PDF request is
    // loading.
    CommonScreen(
       screenTitle = stringResource(if(isCertificate) R.string.my_docs_certificates_tab else R.string.my_docs_plates_tab),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = isShowErrorBottomSheet,
       isShowErrorLayout = parentUiState.errorEntity != null,
        errorEntity = errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
       onRetryButtonClicked = onRetryButtonClicked,
       showLoader = myDocsTypeUiState is MyDocsTypeUiState.Loading ||
                certificateUiState.isLoading,
       content = {
            DrawBodyContentList(myDocsTypeUiState, onItemClicked, onOptionItemClick,isCertificate)
        }
    )
}

/**
 * Nothing is drawn until the mapped collection is non-null, which happens only in the
 * SuccessLoaded state.
 */
@Composable
private fun DrawBodyContentList(
    myDocsTypeUiState: MyDocsTypeUiState<List<DocCertificate>>,
    onDocItemClicked: (DocCertificate) -> Unit,
    onOptionItemClick: (Boolean,DocItemDataModel) -> Unit,
    isCertificate: Boolean
) {
    val itemList = getDocComponentDataList(
        myDocsTypeUiState,
        onDocItemClicked,
        isCertificate
    )

    // Each row's option lambda binds its own item, so the callback receives the share flag
    // together with the tapped DocItemDataModel.
    itemList.collection?.let { listItems ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize().background(COLOR_BACKGROUND_GRAY)


                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items(listItems) { item ->
                    CertificateItemVerticalView(item,  {isSharePDF ->
                        onOptionItemClick(isSharePDF,item)
                    })
                }
            }
        )
    }
}

@Composable
private fun getDocComponentDataList(
    state: MyDocsTypeUiState<List<DocCertificate>>,
    onDocItemClicked: (DocCertificate) -> Unit,
    isCertificate: Boolean = true
): ImmutableCollectionData<List<DocItemDataModel>> {
    // Loading, error and any other state give a null collection, so the body stays empty while the
    // loader or error layout shows.
    if (state !is MyDocsTypeUiState.SuccessLoaded) {
        return ImmutableCollectionData(null)
    }
    // Reading value returns the current mapped list held by the remembered derived state.
    return rememberGetCertificateDocItemComponentList(
        ImmutableCollectionData(state.data),
        onDocItemClicked,
        isCertificate
    ).value
}

/**
 * Maps each DocCertificate to a display row with a fixed icon, the certificate type as title and
 * the issue date as a gray subtitle, after filtering by serviceCode.
 */
@Composable
fun rememberGetCertificateDocItemComponentList(
    immutableCollectionData: ImmutableCollectionData<List<DocCertificate>>,
    onDocItemClicked: (DocCertificate) -> Unit,
    isCertificate: Boolean
): State<ImmutableCollectionData<List<DocItemDataModel>>> {

    android.util.Log.d("getDocComponentDataList", "immutableCollectionData: $immutableCollectionData")
    android.util.Log.d("getDocComponentDataList", "isCertificate: $isCertificate")
    // The string resource is read here during composition because stringResource cannot be called
    // inside the remember block.
    val issuedAtFormat = stringResource(id = R.string.my_docs_issued_at)
    // Each row's click reads this holder when it fires, so a new callback from recomposition is
    // used without rebuilding the list.
    val currentOnDocItemClicked = rememberUpdatedState(onDocItemClicked)
    // The derived block reads no snapshot state, so its value changes only when the remember key
    // changes and a new derivedStateOf is created.
    return remember(immutableCollectionData) {
        derivedStateOf {
            // A null collection stays null. With service codes 234 and 100, the certificate tab
            // keeps only 100 and the plates tab keeps only 234.
            ImmutableCollectionData(immutableCollectionData.collection?.
                let { docCertificateItems ->
                // For Plates we will check if it is service code for plates or not
                // For Certificates we will check if it is not service code for plates or not
                // Plates Service Code is 234
                    docCertificateItems.filter { if (isCertificate) { it.serviceCode!=234 } else { it.serviceCode == 234 } }
                    .map { docItem ->
                    DocItemDataModel(
                        id = docItem.id?.toString(),
                       icon = R.drawable.img_certificate_thump,
                       title = docItem.certificateType,
                       subTitleGray = String.format(
                            issuedAtFormat,
                            docItem.issueDate.orEmpty()
                        ),
                        serviceCode = docItem.serviceCode,
                       transactionId = docItem.transactionId,
                       certificateStatus = docItem.certificateStatus,
                       applicationRefNo = docItem.journeyRefNo,
                       referenceNo = docItem.referenceNo?.toIntOrNull(),
                       onDocItemClicked = { currentOnDocItemClicked.value(docItem) }
                    )
                }
            })
        }
    }
}
