/*
 * Shows the privacy policy and the terms and conditions as one expandable, searchable list inside
 * the Dashboard1 screen, picking the English, Russian, Hindi or Arabic entries by the locale
 * stored in RTA's shared preferences. onCreate builds my_list from the entity held by CashUtils.
 * When that yields nothing, a refresh text asks RTA_messageVersionInfo for the data, and its
 * success callback stores the parsed entity through CashUtils and calls fill_the_list to rebuild
 * the list. filter derives a title-matched subset of my_list and attaches a new adapter on each
 * search edit. Intent extras decide whether the top bar and footer are dropped (splash) and which
 * service label and back buttons rel_1 shows, while SetUpMenus and Apply_tablet_View wire the
 * drawers, notification counter and tablet popovers.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.RTAInformationDelegte;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TermsConditions_Policy_entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Terms_item;
import com.cysaria.rtadubai.backend.Model.RTAServicesModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.CustomArrayAdapter_term;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.ExpandableListItem_term;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.ExpandingListView_term;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends Dashboard1, whose main_view, shadow, mDrawerLayout, left_menu, empty_notif and main_menu
 * are used here without being declared. It implements RTAInformationDelegte through
 * getInformationOnSuccess and getInformationFailuer. The popover callbacks are reached because
 * Apply_tablet_View passes this activity to PopoverView.setDelegate.
 */
public class TermsConditions extends Dashboard1 implements RTAInformationDelegte {

	private CustomFontTextView term;
	/**
	 * Holds the last terms text read from rtaServicesModel in either RTAInformationDelegte
	 * callback.
	 */
	private String term_and_cond;
	private RTAServicesModel rtaServicesModel;
	/** The progress dialog. */
	private ProgressDialog progress;
   	/*************************************************************/
   	private TextView notification_counter;
	private RelativeLayout sub_menu;
	private RelativeLayout sub_close_noti;
	private ImageView notifbubble;
	/**
	 * Notifications read from CashUtils on resume and when the notification drawer closes; their
	 * count drives the counter and bubble.
	 */
	private ArrayList<Notification_item> notification_entities;
	private FrameLayout sub_notifmenu;
	 
	/**
	 * Tablet-only menu buttons looked up in Apply_tablet_View; they stay null on phones.
	 */
	private RelativeLayout more_info_menu,setting_menu,Personal_menu;
	/**
	 * Tablet-only icons that are tinted when a popover opens and reset in popoverViewDidDismiss.
	 * They are null on phones, where no popover is created.
	 */
	private ImageView icon_info,icon_setting,icon_personal,icon_mainMenu;
	  
	private EditText search_edit ;
	/**
	 * Replaced, not updated, each time the list is rebuilt or filtered.
	 */
	private CustomArrayAdapter_term adapter;
    /**
     * Subset of my_list shown while a search is active; filter rebuilds it from scratch on every
     * call.
     */
    private  List<ExpandableListItem_term> filtered;
    /**
     * Full list of header and entry rows. filter only reads it, so clearing the search brings back
     * every row.
     */
    private  List<ExpandableListItem_term> my_list;
	private  TextView numberofnotifications ;
	
	/**
	 * Fetches the terms on demand. Its callbacks are registered in onCreate before the refresh
	 * text can trigger GetVerisonDetails.
	 */
	private   RTA_messageVersionInfo rta_messageVersionInfo_model;
   	private   ExpandingListView_term terms_conditions_expanding_list;
	
	private LayoutInflater inflater;
	/**
	 * Root of the inflated layout, and most view lookups here go through it. It must be inflated
	 * before FindViews, SetUpMenus and Apply_tablet_View run.
	 */
	private View v;
	/**
	 * Row height in pixels for every list item: 78 dp converted by pxFromDp in onCreate. It must
	 * be set before any ExpandableListItem_term is built, or the items receive 0.
	 */
	private int CELL_DEFAULT_HEIGHT ;  
	private CustomFontTextView refresh_kit_txt ;
	
	private  RelativeLayout rel_1;
	/**
	 * Phone-only footer container. The tablet branch of onCreate does not look it up, so it stays
	 * null there.
	 */
	private RelativeLayout quick_return_footer_tv;
	
	private ImageView clear_search_image;
	private ProgressDialog progressDialog;
	/**
	 * True when the intent carries the splash extra. The top bar then collapses, and the static
	 * footer is set up neither in onCreate nor in onResume.
	 */
	private boolean  from_splash= false ;
	
	/**
	 * Must run after v is inflated. These three views are used later in onCreate by the search,
	 * refresh and list code.
	 */
	private void FindViews() {
		refresh_kit_txt = (CustomFontTextView)v.findViewById(R.id.refresh_kit_txt);
		clear_search_image = (ImageView)v.findViewById(R.id.clear_search_image);
		terms_conditions_expanding_list = (ExpandingListView_term)v.findViewById(R.id.terms_conditions_expanding_list);

	}
	 /* The terms and conditions page: shows the cached terms and privacy policy in an expandable list,
	  or a refresh text that reloads them when nothing is cached.
	  */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is inflated detached (null parent, attach false) and before super.onCreate,
		// so v already exists when SetUpMenus adds it to main_view.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Tablets and phones use different layouts. Only the phone layout is searched for
		// quick_return_footer_tv, which the splash branch later hides.
		if (RTA.isTablet()) {
			v = inflater.inflate(R.layout.activity_rta_term_and_conditions_merge_tab, null, false);
		}else{
			v = inflater.inflate(R.layout.activity_rta_term_and_conditions_merge, null, false);
			quick_return_footer_tv=(RelativeLayout) v.findViewById(R.id.quick_return_footer_tv);
		 }


		super.onCreate(savedInstanceState);
		// Order matters here. SetUpMenus attaches v and uses main_view and mDrawerLayout from
		// Dashboard1, so it runs after super.onCreate. FindViews then resolves the list, the
		// refresh text and the clear icon that the rest of onCreate uses.
		SetUpMenus();	
		FindViews();
		StaticUtilities.setupUI(v, this);

		// One progress dialog is shared: the refresh click shows it, and both version callbacks
		// dismiss it.
		progressDialog = CustomProgressDialog.ctor(this);
		rta_messageVersionInfo_model = new RTA_messageVersionInfo(this);
		// The delegate is set before the refresh listener exists, so any GetVerisonDetails call
		// can reach these callbacks.
		rta_messageVersionInfo_model.set_Version_delegate(new RTA_messageVersionInfo.Version_Delegate() {
			@Override
			public void On_VersionSuccess(boolean status,String response) {
				progressDialog.dismiss();
				// The status flag is not consulted; success depends only on whether
				// GetTermsConfitionItem turns the response into an entity. A non-null entity is
				// stored first, then fill_the_list reads it back through CashUtils and rebuilds
				// the list.
				TermsConditions_Policy_entity TermsConditionsItem  = TermsConditions_Policy_entity.GetTermsConfitionItem(response);
				if (TermsConditionsItem!=null){
					CashUtils.Cash_termsConditions(TermsConditionsItem);
					fill_the_list();
				}else{
					// A response that does not parse gets the same error pop-up as a failed
					// request.
					PopUp.uiShowError_Portraite(TermsConditions.this, "","");
				}
			}

			@Override
			public void On_VersionFaillure(String error) {
				progressDialog.dismiss();
				PopUp.uiShowError_Portraite(TermsConditions.this, "","");

			}
		});

		RelativeLayout top_bar = (RelativeLayout) v.findViewById(R.id.top_bar);
		ImageView rta_logo_dubai = (ImageView) v.findViewById(R.id.rta_logo_dubai);
		// When opened from the splash pop-up, the top bar height is set to 0 and the logo height
		// to 60 dp. from_splash later suppresses the footer.
		if (getIntent().getBooleanExtra("splash", false)){
			System.out.println("TermsConditions.onCreate : from splash screen popUp ");
			top_bar.getLayoutParams().height = 0;
			rta_logo_dubai.getLayoutParams().height = (int) pxFromDp(this, 60);
			from_splash = true ;
		}else {
			System.out.println("TermsConditions.onCreate : it's not from Splash screen Popup . . . ");
		}

		// Computed before the stored list is built, because every ExpandableListItem_term below
		// takes this height.
		CELL_DEFAULT_HEIGHT = (int) pxFromDp(TermsConditions.this, 78);

		/**************************************(search section tab tablet and pfone) **************************************/
		my_list = new ArrayList<ExpandableListItem_term>();
		search_edit = (EditText) v.findViewById(R.id.search_edit);
		search_edit.setTypeface(Fonts.getTypeFace(TermsConditions.this, "metanormal"));
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text filters the list and shows the clear icon. Deleting the last
				// character calls filter with an empty string, which restores the full list and
				// hides the icon.
				if (search_edit.length() > 0) {
					String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
					filter(text);
					clear_search_image.setVisibility(View.VISIBLE);
				} else {
					filter("");
					clear_search_image.setVisibility(View.GONE);}
			}
		});



		/**************************************(clear the search text) **************************************/

		clear_search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text also fires afterTextChanged, which already filters with an
				// empty string; the explicit filter call repeats that.
				try{
					search_edit.setText("");
					filter("");
					clear_search_image.setVisibility(View.GONE);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		try {
			// The list is built in a fixed order: privacy header, policy entries, terms header,
			// terms entries. Each language branch picks the lists for en, ru or hi, and any other
			// stored locale falls through to the Arabic lists.
			TermsConditions_Policy_entity item = CashUtils.Get_Cashed_termsConditions();
			if (item!= null){
				ArrayList<Terms_item> terms_en = item.getTerms_en();
				ArrayList<Terms_item> terms_ar = item.getTerms_ar();
				ArrayList<Terms_item> policy_en = item.getPolicy_en();
				ArrayList<Terms_item> policy_ar = item.getPolicy_ar();
				ArrayList<Terms_item> terms_hi = item.getTerms_hi();
				ArrayList<Terms_item> terms_ru = item.getTerms_ru();
				ArrayList<Terms_item> policy_hi = item.getPolicy_hi();
				ArrayList<Terms_item> policy_ru = item.getPolicy_ru();
				// Header rows carry an empty description and pass true as the last argument; entry
				// rows pass false.
				my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Privacy_item_title), "", R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,true));

				if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")){
					for (int i = 0; i <policy_en.size() ; i++) {
						// Only the en, ru and hi policy descriptions pass through
						// ReplaceWantedChat. The Arabic policy and all terms descriptions are used
						// as stored.
						my_list.add(new ExpandableListItem_term(policy_en.get(i).getMainTitle(), ReplaceWantedChat(policy_en.get(i).getDescription()), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")){
					for (int i = 0; i <policy_ru.size() ; i++) {
						my_list.add(new ExpandableListItem_term(policy_ru.get(i).getMainTitle(), ReplaceWantedChat(policy_ru.get(i).getDescription()), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
					for (int i = 0; i <policy_hi.size() ; i++) {
						my_list.add(new ExpandableListItem_term(policy_hi.get(i).getMainTitle(), ReplaceWantedChat(policy_hi.get(i).getDescription()), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else {
					for (int i = 0; i < policy_ar.size(); i++) {
						my_list.add(new ExpandableListItem_term(policy_ar.get(i).getMainTitle(), policy_ar.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));

					}
				}
				my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Terms_condition_item_title), "", R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,true));

				if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")){
					for (int i = 0; i <terms_en.size() ; i++) {
						my_list.add(new ExpandableListItem_term(terms_en.get(i).getMainTitle(), terms_en.get(i).getDescription(), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")){
					for (int i = 0; i <terms_ru.size() ; i++) {
						my_list.add(new ExpandableListItem_term(terms_ru.get(i).getMainTitle(), terms_ru.get(i).getDescription(), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
					for (int i = 0; i <terms_hi.size() ; i++) {
						my_list.add(new ExpandableListItem_term(terms_hi.get(i).getMainTitle(), terms_hi.get(i).getDescription(), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}else {
					for (int i = 0; i <terms_ar.size() ; i++) {
						my_list.add(new ExpandableListItem_term(terms_ar.get(i).getMainTitle(), terms_ar.get(i).getDescription(), R.drawable.plus_faq,CELL_DEFAULT_HEIGHT,false));
					}
				}
			}else{
				System.out.println("TermsConditions.onCreate , it's null . . .  ");
			}
		}catch (Exception ex){
			// If a language list is null, the exception lands here and my_list keeps the rows
			// added before it, for example only the privacy header. Those rows are then shown.
			ex.printStackTrace();
		}


		/**************************************(ADAPTER AND ACCORDINA SETTING) **************************************/


		terms_conditions_expanding_list.setAll_items(my_list);
		// An empty my_list, as when CashUtils holds no entity, swaps the list for the refresh text
		// so the user can fetch the terms.
		if (my_list.size()>0){
			// en, ru and hi use term_faq_item and every other locale uses term_faq_item_ar,
			// matching the Arabic fallback used to pick the entries.
			if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, my_list);
			}else{

				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item_ar, my_list);
			}
			terms_conditions_expanding_list.setVisibility(View.VISIBLE);
			terms_conditions_expanding_list.setAdapter(adapter);
			refresh_kit_txt.setVisibility(View.GONE);
		}else {
			refresh_kit_txt.setVisibility(View.VISIBLE);
			terms_conditions_expanding_list.setVisibility(View.GONE);
		}
		/**************************************(RELOAD THE TERMS AND CONDITIONS FROM THE SERVER) **************************************/

		refresh_kit_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed in whichever version callback runs, success or failure.
				progressDialog.show();
				rta_messageVersionInfo_model.GetVerisonDetails();
			}
		});
		// Runs after SetUpMenus. On tablets it sets a listener on the R.id.menu view found in v.
		// If that is the same view as sub_menu, this later listener replaces the drawer one,
		// because a view holds a single click listener.
		Apply_tablet_View();

		if (!from_splash) {
			try {
				FooterController.newInstance(TermsConditions.this,v).SetUpView_StaticFooter(v);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}else{
			// quick_return_footer_tv is null on tablets, hence the guard before hiding it.
			if (quick_return_footer_tv!=null) {
				quick_return_footer_tv.setVisibility(View.GONE);
			}
		}
		rel_1 = (RelativeLayout) v.findViewById(R.id.rel_1);
		// Tapping the bar makes it focusable in touch mode so it can take focus.
		rel_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rel_1.setFocusable(true);
				rel_1.setFocusableInTouchMode(true);

			}
		});

		// The extras are tested in order, and only the first true one applies. Each branch shows
		// rel_1, sends both back images to onBackPressed, and by locale shows either the
		// left-to-right or the Arabic image and label. With none set, rel_1 keeps the visibility
		// from its layout.
		if (getIntent().getBooleanExtra("isFromFines", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			View click_text_ar = findViewById(R.id.click_text_ar);
			View click_text = findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			// Here and in the isFromRegister branch the second test is for "ar" exactly. A locale
			// outside en, ru, hi and ar therefore leaves both images and labels as the layout set
			// them, while the later branches use a plain else and show the Arabic pair.
			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				// No text is set in this branch, so the label shows whatever the layout holds.
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

			} else if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("ar")) {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
			}
		}else if (getIntent().getBooleanExtra("isFromRegister", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				// The register labels are string literals, one per language. The later branches
				// read one string resource and put it in whichever label is shown.
				click_text.setText("Register");
			} else if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("ar")) {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText("تسجيل");
			}
		}else if (getIntent().getBooleanExtra("isFromLicense", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.renew_driver_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.renew_driver_small));
			}

		}else if (getIntent().getBooleanExtra("isFromNewLogo", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.dubai_logo_number_header));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.dubai_logo_number_header));

			}

		}else if (getIntent().getBooleanExtra("isFromRenewVehicle", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.renew_vehicle));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.renew_vehicle));

			}

		}else if (getIntent().getBooleanExtra("isFromBuyPlate", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.buy_plate_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.buy_plate_small));

			}

		}else if (getIntent().getBooleanExtra("isFromReplaceLicesne", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.replace_driver_licenseing_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.replace_driver_licenseing_small));

			}

		}else if (getIntent().getBooleanExtra("isFromReplaceVehicle", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.replaceVehicle_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.replaceVehicle_small));

			}

		}else if (getIntent().getBooleanExtra("isFromSeasonalParking", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.apply_seasonal_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.apply_seasonal_small));

			}

		}else if (getIntent().getBooleanExtra("isFromFindParking", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.find_parking_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.find_parking_small));

			}

		}else if (getIntent().getBooleanExtra("isFromPersonlizeNol_Exist", false)) {
			rel_1.setVisibility(View.VISIBLE);

			View back_Image = findViewById(R.id.backimage);
			View back_Image_ar = findViewById(R.id.backimage_ar);
			TextView click_text_ar = (TextView) findViewById(R.id.click_text_ar);
			TextView click_text = (TextView) findViewById(R.id.click_text);

			back_Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			back_Image_ar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			if (RTA.getSharePrefrenceLocale(TermsConditions.this).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);
				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
				click_text.setText(getResources().getString(R.string.person_nol_small));
			} else {
				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);
				click_text_ar.setText(getResources().getString(R.string.person_nol_small));

			}

		}
	}
	/**
	 * Appends the cached entries to my_list without clearing it first, so a refresh after the
	 * first onCreate pass adds the headers and items again. Like onCreate, this method puts policy
	 * before terms.
	 */
	private void fill_the_list() {
		// Same construction as in onCreate: the same fixed order, the same locale fallback to the
		// Arabic lists, and ReplaceWantedChat applied to the en, ru and hi policy descriptions
		// only.
		try {
			TermsConditions_Policy_entity item = CashUtils.Get_Cashed_termsConditions();
			if (item != null) {
				ArrayList<Terms_item> terms_en = item.getTerms_en();
				ArrayList<Terms_item> terms_ar = item.getTerms_ar();
				ArrayList<Terms_item> policy_en = item.getPolicy_en();
				ArrayList<Terms_item> policy_ar = item.getPolicy_ar();
				ArrayList<Terms_item> terms_hi = item.getTerms_hi();
				ArrayList<Terms_item> terms_ru = item.getTerms_ru();
				ArrayList<Terms_item> policy_hi = item.getPolicy_hi();
				ArrayList<Terms_item> policy_ru = item.getPolicy_ru();

				my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Privacy_item_title), "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, true));

				if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
					for (int i = 0; i < policy_en.size(); i++) {
						my_list.add(new ExpandableListItem_term(policy_en.get(i).getMainTitle(), ReplaceWantedChat(policy_en.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
					for (int i = 0; i < policy_ru.size(); i++) {
						my_list.add(new ExpandableListItem_term(policy_ru.get(i).getMainTitle(), ReplaceWantedChat(policy_ru.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
					for (int i = 0; i < policy_hi.size(); i++) {
						my_list.add(new ExpandableListItem_term(policy_hi.get(i).getMainTitle(), ReplaceWantedChat(policy_hi.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else {
					for (int i = 0; i < policy_ar.size(); i++) {
						my_list.add(new ExpandableListItem_term(policy_ar.get(i).getMainTitle(), policy_ar.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				}

				my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Terms_condition_item_title), "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, true));

				if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
					for (int i = 0; i < terms_en.size(); i++) {
						my_list.add(new ExpandableListItem_term(terms_en.get(i).getMainTitle(), terms_en.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
					for (int i = 0; i < terms_ru.size(); i++) {
						my_list.add(new ExpandableListItem_term(terms_ru.get(i).getMainTitle(), terms_ru.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
					for (int i = 0; i < terms_hi.size(); i++) {
						my_list.add(new ExpandableListItem_term(terms_hi.get(i).getMainTitle(), terms_hi.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
					}
				} else {
					for (int i = 0; i < terms_ar.size(); i++) {
						my_list.add(new ExpandableListItem_term(terms_ar.get(i).getMainTitle(), terms_ar.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));

					}
				}
			} else {
				System.out.println("TermsConditions.onCreate , it's null . . .  ");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		/**************************************(ADAPTER AND ACCORDINA SETTING) **************************************/


		terms_conditions_expanding_list.setAll_items(my_list);
		// Reached from the success callback, so the adapter and visibility are reset here as well.
		// When rows exist the refresh text is hidden again.
		if (my_list.size() > 0) {
			if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, my_list);
			} else {
				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item_ar, my_list);
			}
			terms_conditions_expanding_list.setVisibility(View.VISIBLE);
			terms_conditions_expanding_list.setAdapter(adapter);
			refresh_kit_txt.setVisibility(View.GONE);
		} else {
			refresh_kit_txt.setVisibility(View.VISIBLE);
			terms_conditions_expanding_list.setVisibility(View.GONE);
		}
	}

	/** Replaces the HTML entities for the apostrophe and the ampersand in the description with their characters. **/
	private String ReplaceWantedChat(String description) {
		// A null description throws inside the try, the exception is printed, and null is returned
		// unchanged.
		try{
			// Example: "Driver&#039;s &amp; owner" becomes "Driver's & owner". The apostrophe is
			// replaced before the ampersand, so "&amp;#039;" turns into "&#039;" and not into an
			// apostrophe.
			if (description.contains("&#039;")){
				description = description.replace("&#039;","'");
			}

			if (description.contains("&amp;")){
				description = description.replace("&amp;","&");
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return description;
	}

	/**
	 * Both onSaveInstanceState and both onRestoreInstanceState overloads pass the locale stored in
	 * shared preferences to RTA.setLocale after the superclass call.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState,
									PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState,
									   PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
	}

	/**
	 * Popover callbacks reached through setDelegate in Apply_tablet_View: the shadow is shown as a
	 * popover opens and hidden after it is dismissed.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("RTA_termAndConditions.popoverViewWillShow");
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("RTA_termAndConditions.popoverViewDidShow");

	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("RTA_termAndConditions.popoverViewWillDismiss");

	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("RTA_termAndConditions.popoverViewDidDismiss");

		// All four icons are reset, not just the one tinted when the popover opened, so the
		// dismiss does not need to know which popover it was.
		icon_info.setColorFilter(Color.parseColor("#ffffff")); 
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff")); 
		icon_personal.setColorFilter(Color.parseColor("#ffffff")); 
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));

		shadow.setVisibility(View.GONE);
	}
	/**
	 * Adds v to main_view and wires the home button, the left notification drawer and the right
	 * menu drawer. It must run before Apply_tablet_View, which may set a listener on the same menu
	 * view.
	 */
	private void SetUpMenus() {


		main_view.addView(v);
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);

		RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is set in RTA before Dashboard1 is started, and finish removes this
				// screen from the back stack.
				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent i = new Intent(TermsConditions.this, Dashboard1.class);
				startActivity(i);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				finish();
			}
		});

		// sub_notifmenu and sub_menu are looked up on the activity; the other controls are looked
		// up inside v.
		sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);

		sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
		sub_close_noti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);

			}
		});

		sub_menu = (RelativeLayout) findViewById(R.id.menu);
		sub_notifmenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sub_close_noti is shown while the left drawer is open. It is hidden when that
				// drawer closes, here and in onDrawerClosed.
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);

			}
		});

		sub_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right drawer opens with the shadow and a menuOpen(true) call, and
				// onDrawerClosed undoes both for that drawer.
				mDrawerLayout.openDrawer(Gravity.RIGHT);

				shadow.setVisibility(View.VISIBLE);
				RTA.onMenuOpen.menuOpen(true);
			}
		});

		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Drawers are told apart by comparing the drawer view id with left_menu. Any other
				// drawer counts as the main menu for the GTM push.
				if (drawerView.getId() == left_menu.getId()) {
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
				} else {
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				sub_close_noti.setVisibility(View.GONE);
				// On closing the notification drawer the counts are reloaded from the cache. The
				// counter and bubble are shown when there are notifications and hidden when the
				// count drops to zero.
				if (drawerView.getId() == left_menu.getId()){
					System.out.println("push , not in the notification closed   .....");
					try {
						notification_entities = CashUtils.GetNotificatios();
						if (notification_entities.size() > 0) {
							empty_notif.setVisibility(View.GONE);
						} else {
							empty_notif.setVisibility(View.VISIBLE);
						}
						if (notification_entities.size() > 0){
							notification_counter.setText("" + notification_entities.size());
							notification_counter.setVisibility(View.VISIBLE);
							notifbubble.setVisibility(View.VISIBLE);
						} else {
							notification_counter.setVisibility(View.GONE);
							notifbubble.setVisibility(View.GONE);
						}

					} catch (Exception ex) {
						System.out.println("push , exception ...");
						ex.printStackTrace();
					}
				}else{
					// Closing the right drawer reports menuOpen(false), hides the shadow and
					// clicks main_menu. On phones main_menu is Dashboard1's, because
					// Apply_tablet_View only reassigns it on tablets.
					onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Both drawers are closed when the activity stops, so the screen comes back with them
		// shut.
		mDrawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		// finish comes first, and the transition override right after it sets the animation for
		// this finish.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	/**
	 * Stores the text from rtaServicesModel and posts the setText to term. The text is therefore
	 * set on the UI thread, whichever thread calls this.
	 */
	@Override
	public void getInformationOnSuccess() {
		System.out.println("Term fourth");
		System.out.println("Success" + rtaServicesModel.getTermsAndConditions());
		term_and_cond = rtaServicesModel.getTermsAndConditions();

		term.post(new Runnable() {

			@Override
			public void run() {
				term.setText(term_and_cond);
			}
		});

	}

	@Override
	public void getInformationFailuer() {
		term_and_cond = rtaServicesModel.getTermsAndConditions();
		// The failure path stores whatever text the model holds and dismisses progress.
		progress.dismiss();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Inforeground is false only between onPause and the next onStart or onResume.
		RTA.Inforeground = false;
	}

	/**
	 * On first launch this runs right after onCreate, so the footer is set up there and again
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;

		System.out.println("push , not in the resume  .....");
		// Same refresh as on notification drawer close: the empty label, the counter and the
		// bubble follow the count.
		try {
			notification_entities = CashUtils.GetNotificatios();
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			if (notification_entities.size() > 0){
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				notification_counter.setVisibility(View.GONE);
				notifbubble.setVisibility(View.GONE);
			}

		} catch (Exception ex) {
			System.out.println("push , exception ...");
			ex.printStackTrace();
		}

		/************ show and hide quick return footer ************/
		try {
			// The footer is set up on every resume, except when opened from the splash, where
			// onCreate skipped it.
			if (!from_splash) {
				FooterController.newInstance(TermsConditions.this,v).SetUpView_StaticFooter(v);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("push , not onStart true");
		RTA.Inforeground = true;
	}

	private void Apply_tablet_View() {
		// Tablets only. Each menu button opens a PopoverView anchored at the tapped view inside
		// the R.id.rel frame, with this activity as delegate. It tints its icon until
		// popoverViewDidDismiss resets it.
		if (RTA.isTablet()){
			System.out.println("RTA_termAndConditions.Apply_tablet_View :  used is tablet ");
			more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu); 
			main_menu = (RelativeLayout) v.findViewById(R.id.main_menu); 

			icon_info = (ImageView) v.findViewById(R.id.icon_info);
			icon_personal = (ImageView) v.findViewById(R.id.icon_personal); 
			icon_setting = (ImageView) v.findViewById(R.id.icon_setting); 
			icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu); 

			more_info_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					// The first argument names the popover's content, and its size comes from
					// RTA's static popover dimensions.
					PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),TermsConditions.this,RTA.getContext(),R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width,RTA.popover_more_info_height));
					
					icon_info.setColorFilter(Color.parseColor("#9f9f9f")); 
					popoverView.setDelegate(TermsConditions.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
			setting_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),TermsConditions.this,RTA.getContext(),R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width,RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f")); 
					popoverView.setDelegate(TermsConditions.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
			Personal_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),TermsConditions.this,RTA.getContext(),R.layout.popover_moreinfo);
					// The personal popover takes the logged-in or the guest height, depending on
					// RTA.loggedin.
					if (RTA.loggedin){
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_loggedin));
					}else{
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_guest));
					}
					icon_personal.setColorFilter(Color.parseColor("#9f9f9f")); 
					popoverView.setDelegate(TermsConditions.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});

			main_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),TermsConditions.this,RTA.getContext(),R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width,RTA.popover_mainMenu_height));
					popoverView.setDelegate(TermsConditions.this);
					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f")); 
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
		}
	}

	// Filters the list by the item titles
	public void filter(String charText) {
		// Lowercasing both the query and each title with the default locale makes the match
		// case-insensitive. For example, "PAY" becomes "pay", which keeps a title "Payment Terms"
		// but drops "Refunds". Header rows are matched by their titles too.
		String s = charText.toLowerCase(Locale.getDefault());
		filtered = new ArrayList<ExpandableListItem_term>();
		// An empty query copies all of my_list, which is how clearing the search restores the full
		// list.
		if (s.length() == 0) {
			filtered.addAll(my_list);
		} else {
			for (ExpandableListItem_term wp : my_list) {
				if (wp.getQuestion().toLowerCase(Locale.getDefault()).contains(s)) {filtered.add(wp);}
			}
		}
		// The filtered list is handed to the view before the new adapter is set, in the same order
		// onCreate and fill_the_list use.
		terms_conditions_expanding_list.setAll_items(filtered);
		// With no matches an adapter over the empty list is attached, so no old rows remain.
		if (filtered.size()>0){
			if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
					RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, filtered);
			}else{
				adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item_ar, filtered);
			}
			terms_conditions_expanding_list.setVisibility(View.VISIBLE);
			terms_conditions_expanding_list.setAdapter(adapter);
		}else{
			// This branch uses term_faq_item whatever the locale.
			adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, filtered);
			terms_conditions_expanding_list.setAdapter(adapter);
		}

	}
}
