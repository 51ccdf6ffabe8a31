package com.cysaria.rtadubai.MainDashboard;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;

import pl.droidsonroids.gif.GifImageView;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;

/**
 * Main dashboard fragment. findViews binds the layout's widgets to fields,
 * tints the icons and attaches the click listeners.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener,NearbyStationDelegate,ConnectionDelegate,GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate,getProfile_finesDelegate, SalikBalanceDelegate,GetVehicle_model.ParkingVehicles_Delegate,
        GetActiveTickets_Model.GetActiveTickets,DrivingLicenseInfoService.DrivingLicenseInfoDelegate,FineNumberDelegate,FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate,FragmentSelected,endanimation,
        PayForParkingModel.GetBalance_delegate,PayForParkingDelegate,CallbackItemTouch {


    /**
     * Static, so the reference survives the fragment instance and is shared by every instance.
     * Each call to findViews overwrites it with the latest inflated view.
     */
    public static CustomFontTextView hello;
    public CustomFontTextView sectionName;
    public JellyRefreshLayout jellyLayout;
    private ImageView userIconImage;
    private CustomFontTextView rtaTextView,more_txt;


    private RelativeLayout rtaNavigatorTitleContainer, feedbackSuggestionsContainer;
    private ImageView greenPointsIcon, mstoreIcon, navigatorIcon, alharesIcon, madinatiIcon, feedbackSuggestionsIcon, innovationCornerIcon;
    private ImageView policeAmbulancePhone, fireDepartmentPhone, rtaPhone, roadServicesPhone;
    private RelativeLayout rootContainer, alharesContainer,
            madinatiContainer, more, more_new;
    private RelativeLayout helloLayout,policeAmbulanceContainer, fireDepartmentContainer, rtaContainer, roadServicesContainer;

    private CustomFontTextView greenPointsTextView, mStoreTextView, navigatorTitleTextView,
            navigatorDescriptionTextView,innovationCornerDescriptionTextView,innovationCornerTitleTextView,
            innovationCornerTextViewFirst, innovationCornerTextViewSecond, reportAnIssueTextView, alharesTitleTextView,
            alhareDescriptionTextView, madinatiTitleTextView, madinatiDescriptionTextView, feedbackSuggestionsTitleTextView,
            feedbackSuggestionsDescriptionTextView, policeAmbulanceTextView, policeAmbulanceNumber, fireDepartmentTextView, fireDepartmentNumber, rtaNumber,
            roadServicesTextView, roadServicesNumber , innovation_corner_text_view_first ,innovation_corner_text_view_second;
    private RelativeLayout greenpoints_loggedin_container, mstoreLoggedinContainer, rtaNavigatorContainer, innovationCornerContainer, reportIssueSection;
    public InteractiveScrollView scrollView;
    private ImageView innovationCornerImageFirst, innovationCornerImageSecond ,innovation_corner_image_first,innovation_corner_image_second ;
    private RelativeLayout innovationCornerFirstContainer, innovationCornerSecondContainer ,reload_view;
    private LinearLayout innovationCornerLinearLayout,callFirstRow,callSecondRow,innovation_corner_linear_layout,greenpointsMstoreContainer;
    private RecyclerView tilesListView;
    View main_shadow;
    private RelativeLayout notifiaction_container,listContainer ;
    private ImageView notification_icon;
    private CustomFontTextView notification_text,innovation_service_not_working;
    private RelativeLayout notification_close,loaderRel;
    private GifImageView loader;
    private RelativeLayout greenpointsContainer,mstoreContainer,innovationCornerTitleContainer;
    private CustomFontTextView mstoreLoggedinValueTextView;
    private  CustomFontTextView green_points_loggedin_value_text_view;
    private ImageView rtaNavMap;

    private void findViews(View itemView) {

        // Every lookup below casts to a concrete widget type, so each id must exist in the
        // inflated layout with a matching view class. A missing id returns null, which only fails
        // later when a listener or colour filter is set. A mismatched type throws
        // ClassCastException right here.
        scrollView=(InteractiveScrollView) itemView.findViewById(R.id.scroll);
       
        jellyLayout=(JellyRefreshLayout) itemView.findViewById(R.id.jelly_refresh);

        rootContainer=(RelativeLayout) itemView.findViewById(R.id.rootContainer);
        helloLayout=(RelativeLayout)itemView.findViewById(R.id.hello_layout);
        // This assigns the static field. Creating a second dashboard fragment repoints it away
        // from the first one's layout.
        hello=(CustomFontTextView) itemView.findViewById(R.id.hello);
     
      
        more_txt = (CustomFontTextView) itemView.findViewById(R.id.more_txt);
        sectionName= (CustomFontTextView) itemView.findViewById(R.id.section_name);
        userIconImage=(ImageView) itemView.findViewById(R.id.user_icon_image);
        more_new = (RelativeLayout) itemView.findViewById(R.id.more_new);
        greenpoints_loggedin_container = (RelativeLayout) itemView.findViewById(R.id.greenpoints_loggedin_container);
        notification_close = (RelativeLayout) itemView.findViewById(R.id.notification_close);
        reload_view =(RelativeLayout) itemView.findViewById(R.id.reload_view);
        more = (RelativeLayout) itemView.findViewById(R.id.more);
        loaderRel = (RelativeLayout) itemView.findViewById(R.id.loaderRel);
        loader = (GifImageView) itemView.findViewById(R.id.loader);
        main_shadow = itemView.findViewById(R.id.main_shadow);


        // The same R.id.innovation_corner_linear_layout is bound again further down to
        // innovationCornerLinearLayout, so both fields point to one view. Changing the layout id
        // means updating both lookups.
        innovation_corner_linear_layout =(LinearLayout)itemView.findViewById(R.id.innovation_corner_linear_layout);

        // The first and second innovation-corner image and text ids are each bound twice, here and
        // in the camel-case block below. Both fields hold the same view, so visibility or content
        // set through either shows up on one widget.
        innovation_corner_image_first=(ImageView)itemView.findViewById(R.id.innovation_corner_image_first);
        innovation_corner_text_view_first=(CustomFontTextView)itemView.findViewById(R.id.innovation_corner_text_view_first);
        innovation_corner_image_second=(ImageView)itemView.findViewById(R.id.innovation_corner_image_second);
        innovation_corner_text_view_second=(CustomFontTextView)itemView.findViewById(R.id.innovation_corner_text_view_second);
        innovation_service_not_working=(CustomFontTextView)itemView.findViewById(R.id.innovation_service_not_working);

        notifiaction_container =(RelativeLayout)itemView.findViewById(R.id.notifiaction_container);
        notification_icon =(ImageView)itemView.findViewById(R.id.notification_icon);
        notification_text =(CustomFontTextView)itemView.findViewById(R.id.notification_text);
        // The tiles RecyclerView sits inside list_container. Only the reference is taken here; no
        // adapter or layout manager is attached in this method.
        listContainer=(RelativeLayout)itemView.findViewById(R.id.list_container);
        tilesListView=(RecyclerView)itemView.findViewById(R.id.tiles_list_view);




        // greenpoints_mstore_container is cast to LinearLayout while its children are cast to
        // RelativeLayout. The XML must keep those view types.
        greenpointsMstoreContainer = (LinearLayout) itemView.findViewById(R.id.greenpoints_mstore_container);
        greenpointsContainer = (RelativeLayout) itemView.findViewById(R.id.greenpoints_container);
        greenPointsIcon = (ImageView) itemView.findViewById(R.id.green_points_icon);
        greenPointsTextView = (CustomFontTextView) itemView.findViewById(R.id.green_points_text_view);
        green_points_loggedin_value_text_view = (CustomFontTextView) itemView.findViewById(R.id.green_points_loggedin_value_text_view);
        mstoreContainer = (RelativeLayout) itemView.findViewById(R.id.mstore_container);
        // The logged-in green points and mstore containers are separate views from the logged-out
        // ones. Both sets receive this fragment as their click listener below, so onClick must
        // tell them apart by view id.
        mstoreLoggedinContainer = (RelativeLayout) itemView.findViewById(R.id.mstore_loggedin_container);
        mstoreLoggedinValueTextView = (CustomFontTextView) itemView.findViewById(R.id.m_store_loggedin_value_text_view);
        mStoreTextView = (CustomFontTextView) itemView.findViewById(R.id.m_store_text_view);
        mstoreIcon = (ImageView) itemView.findViewById(R.id.mstore_icon);

        rtaNavigatorContainer = (RelativeLayout) itemView.findViewById(R.id.rta_navigator_container);
        rtaNavigatorTitleContainer = (RelativeLayout) itemView.findViewById(R.id.rta_navigator_title_container);
        navigatorIcon = (ImageView) itemView.findViewById(R.id.navigator_icon);
        navigatorTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.navigator_title_text_view);
        navigatorDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.navigator_description_text_view);
        rtaNavMap =(ImageView) itemView.findViewById (R.id.rta_nav_map);


        innovationCornerContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_container);
        innovationCornerTitleContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_title_container);
        innovationCornerIcon = (ImageView) itemView.findViewById(R.id.innovation_corner_icon);
        innovationCornerTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_title_text_view);
        innovationCornerDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_description_text_view);
        innovationCornerLinearLayout = (LinearLayout) itemView.findViewById(R.id.innovation_corner_linear_layout);
        innovationCornerFirstContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_first_container);
        innovationCornerImageFirst = (ImageView) itemView.findViewById(R.id.innovation_corner_image_first);
        innovationCornerTextViewFirst = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_text_view_first);
        innovationCornerSecondContainer = (RelativeLayout) itemView.findViewById(R.id.innovation_corner_second_container);
        innovationCornerImageSecond = (ImageView) itemView.findViewById(R.id.innovation_corner_image_second);
        innovationCornerTextViewSecond = (CustomFontTextView) itemView.findViewById(R.id.innovation_corner_text_view_second);

        reportIssueSection = (RelativeLayout) itemView.findViewById(R.id.report_issue_section);
        reportAnIssueTextView = (CustomFontTextView) itemView.findViewById(R.id.report_an_issue_text_view);


        alharesContainer = (RelativeLayout) itemView.findViewById(R.id.alhares_container);
        alharesTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.alhares_title_text_view);
        alhareDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.alhare_description_text_view);
        alharesIcon = (ImageView) itemView.findViewById(R.id.alhares_icon);

        madinatiContainer = (RelativeLayout) itemView.findViewById(R.id.madinati_container);
        madinatiTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.madinati_title_text_view);
        madinatiDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.madinati_description_text_view);
        madinatiIcon = (ImageView) itemView.findViewById(R.id.madinati_icon);

        feedbackSuggestionsContainer = (RelativeLayout) itemView.findViewById(R.id.feedback_suggestions_container);
        feedbackSuggestionsTitleTextView = (CustomFontTextView) itemView.findViewById(R.id.feedback_suggestions_title_text_view);
        feedbackSuggestionsDescriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.feedback_suggestions_description_text_view);
        feedbackSuggestionsIcon = (ImageView) itemView.findViewById(R.id.feedback_suggestions_icon);

        callFirstRow = (LinearLayout) itemView.findViewById(R.id.call_first_row);
        policeAmbulanceContainer = (RelativeLayout) itemView.findViewById(R.id.police_ambulance_container);
        policeAmbulanceTextView = (CustomFontTextView) itemView.findViewById(R.id.police_ambulance_text_view);
        policeAmbulancePhone = (ImageView) itemView.findViewById(R.id.police_ambulance_phone);
        policeAmbulanceNumber = (CustomFontTextView) itemView.findViewById(R.id.police_ambulance_number);

        fireDepartmentContainer = (RelativeLayout) itemView.findViewById(R.id.fire_department_container);
        fireDepartmentTextView = (CustomFontTextView) itemView.findViewById(R.id.fire_department_text_view);
        fireDepartmentPhone = (ImageView) itemView.findViewById(R.id.fire_department_phone);
        fireDepartmentNumber = (CustomFontTextView) itemView.findViewById(R.id.fire_department_number);

        callSecondRow = (LinearLayout) itemView.findViewById(R.id.call_second_row);
        rtaContainer = (RelativeLayout) itemView.findViewById(R.id.rta_container);
        rtaTextView = (CustomFontTextView) itemView.findViewById(R.id.rta_text_view);
        rtaPhone = (ImageView) itemView.findViewById(R.id.rta_phone);
        rtaNumber = (CustomFontTextView) itemView.findViewById(R.id.rta_number);

        roadServicesContainer = (RelativeLayout) itemView.findViewById(R.id.road_services_container);
        roadServicesTextView = (CustomFontTextView) itemView.findViewById(R.id.road_services_text_view);
        roadServicesPhone = (ImageView) itemView.findViewById(R.id.road_services_phone);
        roadServicesNumber = (CustomFontTextView) itemView.findViewById(R.id.road_services_number);


        // Colour parsing happens on each call; "#ee0000" is a valid #RRGGBB string, so
        // Color.parseColor will not throw. SRC_ATOP keeps each icon's alpha shape and replaces its
        // colour. The tint is applied only to these four icons. The green points, feedback,
        // innovation and phone icons keep their drawable colours.
        mstoreIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        navigatorIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        alharesIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        madinatiIcon.setColorFilter(Color.parseColor("#ee0000"), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // Every listener is this fragment, routed through one onClick(View). Adding a clickable
        // view here needs a matching branch there, or the tap does nothing. Any id that failed to
        // resolve above would throw NullPointerException on these calls.
        policeAmbulanceContainer.setOnClickListener(this);
        fireDepartmentContainer.setOnClickListener(this);
        rtaContainer.setOnClickListener(this);
        roadServicesContainer.setOnClickListener(this);
        greenpointsContainer.setOnClickListener(this);
        mstoreContainer.setOnClickListener(this);

        rtaNavigatorContainer.setOnClickListener(this);
        innovationCornerContainer.setOnClickListener(this);
        alharesContainer.setOnClickListener(this);
        madinatiContainer.setOnClickListener(this);
        feedbackSuggestionsContainer.setOnClickListener(this);

        // The text more_txt is clickable, not its parent containers more or more_new. Taps on the
        // container area outside the text are not delivered to this fragment.
        more_txt.setOnClickListener(this);
        mstoreLoggedinContainer.setOnClickListener(this);
        // The logged-in containers get listeners whether or not they are currently visible. A view
        // set to GONE or INVISIBLE receives no taps, so visibility alone decides which variant the
        // user can press.
        greenpoints_loggedin_container.setOnClickListener(this);

    }

}
