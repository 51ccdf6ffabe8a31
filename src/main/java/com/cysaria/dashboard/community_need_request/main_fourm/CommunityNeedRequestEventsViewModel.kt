/*
 * Holds the state behind the community need request screen and turns its events into one-shot
 * effects. On creation it loads the request categories into the view state and starts mirroring
 * the bottom bar list and selected bar id from the use case. Taps arrive through handleViewEvent
 * and leave as effects sent on channel, while refreshData reports completion on viewEvent. Two
 * parallel location paths, one for Google maps and one for Huawei maps, share isLoading and
 * isTimeout and store the last fix in position or positionHuawei. The setCurrentLocation pair
 * later re-aims a map at that stored fix.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import com.huawei.hms.maps.CameraUpdate as HuaweiCameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory as HuaweiCameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap as HMImap
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

const val COMMUNITY_API_KEY = "COMMUNITY"
const val CONSULTATION_API_KEY = "CONSULTATION"

@HiltViewModel
internal class CommunityNeedRequestViewModel @Inject constructor(
    val communityNeedRequestUseCase: CommunityNeedRequestUseCase,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val placesClient: PlacesClient,
    private val locationManager: LocationManager
) : ViewModel() {

    /**
     * Only getCommunityNeedRequest replaces this value, using copy. The other methods change the
     * contents of the current value in place.
     */
    private val communityNeedRequestStateFlow =
        MutableStateFlow(CommunityNeedRequestViewState())
    val viewState: StateFlow<CommunityNeedRequestViewState>
        get() = communityNeedRequestStateFlow

    /**
     * Created with the default capacity, so it has no buffer and each send in emitEffect suspends
     * until the UI receives the effect.
     */
    val channel = Channel<CommunityNeedRequestViewEffect>()

    /**
     * Has no replay and no buffer. If no subscriber is collecting, the RefreshFinished event from
     * refreshData is dropped.
     */
    val viewEvent = MutableSharedFlow<CommunityNeedRequestViewEvent>()

    /**
     * Starts at 0,0 until getCurrentLocation receives a fix, and setCurrentLocation re-centers on
     * whatever it holds.
     */
    var position by mutableStateOf(LatLng(0.0,0.0))
    val zoom = 20f
    /**
     * Assigned only when a fix arrives or when setCurrentLocation runs with a map. Reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var cameraUpdate: CameraUpdate

    var positionHuawei by mutableStateOf(HuaweiLatLng(0.0,0.0))
    val zoomHuawei = 20f
    /**
     * HuaweiMapCameraContent reads this during a pending move, so getCurrentLocationHuawei or
     * setCurrentLocationHuawei must assign it first.
     */
    lateinit var cameraUpdateHuawei: HuaweiCameraUpdate

    /**
     * Both location paths share these flags. isLoading means a fix is awaited, and isTimeout
     * becomes true when 3 seconds pass without one.
     */
    var isTimeout = mutableStateOf(false)
    var isLoading = mutableStateOf(false)

    /**
     * Holds the flattened events from the last load, each tagged with its category key as
     * touchpoint.
     */
    var reList = listOf<RECommunityNeedResponse>()

    /**
     * Keeps the current bar collection so that a new call can cancel it first.
     */
    private var bottomNavBarJob: Job? = null


    /**
     * Both loads start as soon as the view model is created, before any view event arrives.
     */
    init {
        getCommunityNeedRequest()
        setSelectedBottomNavBar()
    }

    /**
     * Back and the two request taps only forward an effect. View entry logs analytics and restarts
     * the bar collection. Any other event, RefreshFinished included, is ignored.
     */
    fun handleViewEvent(viewEvent: CommunityNeedRequestViewEvent) {
        when(viewEvent) {
            is CommunityNeedRequestViewEvent.OnBackClicked -> {
                emitEffect(CommunityNeedRequestViewEffect.Close)
            }

            is CommunityNeedRequestViewEvent.OnCommunityRequestClicked -> {
                emitEffect(CommunityNeedRequestViewEffect.OnCallCommunity)
            }

            is CommunityNeedRequestViewEvent.OnNeedConsultationRequestClicked -> {
                emitEffect(CommunityNeedRequestViewEffect.OnCallCommunityConsultation)
            }

            is CommunityNeedRequestViewEvent.OnViewEntered -> {
                sendGA(GAEvents.ViewCommunityNeedRequest)
                sendGAScreenView(
                    GAEvents.ViewCommunityNeedRequest.eventName,
                    GAEvents.ViewCommunityNeedRequest.screenName,
                    GAEvents.ViewCommunityNeedRequest.screenClass,
                )

                // Runs the bar collection again on each view entry, which replaces the
                // previous collecting coroutine.
                setSelectedBottomNavBar()

            }
            else -> {

            }
        }
    }

    /**
     * Cancelling before launching leaves at most one collector running. combine waits until both
     * flows have emitted, then pairs the latest list with the latest id on every later emission.
     */
    fun setSelectedBottomNavBar(){
        bottomNavBarJob?.cancel()
        bottomNavBarJob = viewModelScope.launch {
            combine(
                communityNeedRequestUseCase.getBottomNavBarList(),
                communityNeedRequestUseCase.getCurrentNavigationBar()
            ){ list, id ->
                Pair(list, id)
            }.collect { pair ->
                viewState.value.bottomNavBarList.clear()
                // Together with the clear above, this swaps the list contents in place, and the
                // StateFlow gets no new value from this step.
                viewState.value.bottomNavBarList.addAll(pair.first)
                viewState.value.currentNekedNavBarId = pair.second
            }
        }
    }

    /**
     * Sets isLoading, then collects location updates for at most 3000 ms, moving the stored
     * position and any given map on each non-null fix. If no fix arrives, isLoading stays true and
     * isTimeout is set. If one arrives, the coroutine waits 30000 ms and then sets isLoading back
     * to true and isTimeout to false.
     */
    fun getCurrentLocation(mMap: GoogleMap? = null, context: Context){
        isLoading.value = true
        viewModelScope.launch {
            // Everything in this block is cut off after 3 seconds.
            withTimeoutOrNull(3000){
                // Null emissions are skipped, and every non-null fix inside the window moves the
                // camera again.
                locationManager.getCurrentLocation().collect{ lstLocation ->
                    lstLocation?.let {
                        position = LatLng(it.latitude, it.longitude)
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            position,zoom)
                        mMap?.animateCamera(cameraUpdate)
                        isTimeout.value = false
                        isLoading.value = false
                    }
                }
            }
            // If isLoading is still true here, no non-null fix arrived before the timeout or the
            // end of the flow.
            if (isLoading.value){
                isTimeout.value = true
            }
            if (!isLoading.value) {
                delay(30000)
                isLoading.value = true
                isTimeout.value = false
            }
        }
    }


    /**
     * Follows the same timing and flag changes as getCurrentLocation, but writes positionHuawei
     * and cameraUpdateHuawei and animates a Huawei map.
     */
    fun getCurrentLocationHuawei(mMap: HMImap? = null, context: Context){
        isLoading.value = true
        viewModelScope.launch {
            withTimeoutOrNull(3000){
                locationManager.getCurrentLocation().collect{ lstLocation ->
                    lstLocation?.let {
                        positionHuawei = HuaweiLatLng(it.latitude, it.longitude)
                        cameraUpdateHuawei = HuaweiCameraUpdateFactory.newLatLngZoom(
                            positionHuawei,zoomHuawei)
                        mMap?.animateCamera(cameraUpdateHuawei)
                        isTimeout.value = false
                        isLoading.value = false
                    }
                }
            }
            if (isLoading.value){
                isTimeout.value = true
            }
            if (!isLoading.value) {
                delay(30000)
                isLoading.value = true
                isTimeout.value = false
            }
        }
    }

    /**
     * Clears both flags and aims the map at the stored position, which is still 0,0 if no fix has
     * arrived. With a null map, only the flags change.
     */
    fun setCurrentLocation(mMap: GoogleMap?){
        isTimeout.value = false
        isLoading.value = false
        mMap?.let {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                position,zoom)
            mMap.animateCamera(cameraUpdate)
        }
    }

    /**
     * Mirrors setCurrentLocation, using positionHuawei and cameraUpdateHuawei.
     */
    fun setCurrentLocationHuawei(mMap: HMImap?){
        isTimeout.value = false
        isLoading.value = false
        mMap?.let {
            cameraUpdateHuawei = HuaweiCameraUpdateFactory.newLatLngZoom(
                positionHuawei,zoomHuawei)
            mMap.animateCamera(cameraUpdateHuawei)
        }
    }

    /**
     * For each item, finds the first equal entry in the current request list and flips its
     * isSelected. Missing items are skipped and a null list does nothing. An item listed twice is
     * flipped twice, so it ends unchanged.
     */
    fun setReqSelected(newList: SnapshotStateList<RECommunityNeedResponse>?){
        newList?.forEach { item ->
            val index = viewState.value.reCommunityNeedList.indexOf(item).takeIf { it != -1 }
            index?.let {
                viewState.value.reCommunityNeedList[index].isSelected = !viewState.value.reCommunityNeedList[index].isSelected
            }
        }
    }

    /**
     * The 1600 ms delay does not wait for the load, because getCommunityNeedRequest only launches
     * its own coroutine and returns.
     */
    fun refreshData(){
        viewModelScope.launch {
            getCommunityNeedRequest()
            delay(1600)
            viewEvent.emit(CommunityNeedRequestViewEvent.RefreshFinished)
        }
    }




    /**
     * Sending from a new coroutine means callers never suspend while the channel waits for a
     * receiver.
     */
    private fun emitEffect(viewEffect: CommunityNeedRequestViewEffect) {
        viewModelScope.launch {
            channel.send(viewEffect)
        }
    }

    /**
     * Collects on IO and handles each response on Main. A null response or null data leaves the
     * state untouched.
     */
    private fun getCommunityNeedRequest(){
        viewModelScope.launch(Dispatchers.IO) {
            // The language is read once, when the load starts.
            communityNeedRequestUseCase.getRequestNeedCategoryHomePage(viewState.value.selectedLanguage).collect{
                    response ->
                withContext(Dispatchers.Main){
                    // Categories whose events are null are dropped. Each remaining event gets its
                    // category's key as touchpoint, the lists are flattened, and null events are
                    // removed. With key A holding [e1, null] and key B holding [e2], the result is
                    // [e1, e2] with touchpoints A and B.
                    response?.data?.let { data ->
                        reList = data?.mapNotNull { type ->
                            type.events?.map { it ->
                                it?.touchpoint = type.key?:""
                                return@map it
                            }
                        }?.flatten()?.filterNotNull()?:listOf()

                        // Replacing the whole value through copy makes StateFlow collectors see a
                        // new state.
                        communityNeedRequestStateFlow.value = communityNeedRequestStateFlow.value.copy(
                            reCommunityNeedList = reList
                        )

                    }
                }
            }
        }
    }

}
