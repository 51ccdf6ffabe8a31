/*
 * Shows a technical problem report screen inside the dashboard shell it extends. onCreate inflates
 * one of four layouts, chosen by RTA.lang and RTA.isTablet, and fills in the device model, OS
 * version and app version labels. It also wires the subject and message fields, both drawers, the
 * tablet header popovers and the footer. Two text watchers keep subject_txt and msg_txt in step
 * with the fields. Submit joins those strings with the stored mail preference into a JSON body for
 * the reportProblem procedure of CRMAdapter, sent through a WLCallProcedure whose delegate is this
 * activity, and OnSuccess or OnFailure then close the progress dialog and show a popup. onCreate,
 * onResume and the notification drawer's close handler each reread the cached notifications to set
 * the empty view and the count badge.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as main_view, mDrawerLayout, left_menu, main_menu, shadow, empty_notif and
 * onMenuOpen are not declared here and are inherited from Dashboard1. As a ConnectionDelegate,
 * this activity receives the outcome of the report call.
 */
public class Techniqal extends Dashboard1 implements ConnectionDelegate {
	RelativeLayout sub_menu , sub_close_noti ;
	FrameLayout sub_notifmenu  ;
	CustomFontTextView subject,msg,model,os,ver,submit,msg_error,subject_error,app_ver;
	/**
	 * Hold the latest subject and message text, written only by the afterTextChanged callbacks.
	 * They start empty, so tapping submit before any typing is treated as missing input.
	 */
	String subject_txt = "" , msg_txt = "" ;
	RelativeLayout parentLayout;
	/**
	 * Walks every code point from 0 to 0x10FFFF, keeps each one whose Unicode block matches, and
	 * stores it cast to char. Each call is a full pass of over a million code points. onCreate
	 * calls it once with ARABIC, and both text watchers test the first typed char against the
	 * resulting set.
	 */
	private static Set<Character> findCharactersInUnicodeBlock(Character.UnicodeBlock block) {
        Set<Character> characters = new HashSet<Character>();
        for (int i=0; i<=0x10FFFF; i++) if (block == Character.UnicodeBlock.of(i)) characters.add((char) i);
        return characters;
    }
	private RelativeLayout main_menu2,more_info_menu, setting_menu, Personal_menu;
	private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;

	/**
	 * Tablet layouts only: each header button opens a popover of a fixed size, sized from RTA
	 * constants, anchored to the tapped view inside R.id.rel. It also greys the matching icon,
	 * which popoverViewDidDismiss restores. On phones nothing is bound.
	 */
	private void Apply_tablet_View() {
		if (RTA.isTablet()) {
			
			
			System.out.println("Techniqal.Apply_tablet_View :  used is tablet ");
			more_info_menu = (RelativeLayout) contentView
					.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) contentView
					.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) contentView
					.findViewById(R.id.personal_menu);
			main_menu = (RelativeLayout) contentView
					.findViewById(R.id.main_menu);
			icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
			icon_personal = (ImageView) contentView
					.findViewById(R.id.icon_personal);
			icon_setting = (ImageView) contentView
					.findViewById(R.id.icon_setting);
			icon_mainMenu = (ImageView) contentView
					.findViewById(R.id.icon_mainMenu);

			more_info_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The container is looked up again on every tap. The popover is drawn inside
					// it, anchored to the frame of the header view that was tapped.
					FrameLayout rele = (FrameLayout) Techniqal.this
							.findViewById(R.id.rel);
					PopoverView pop = new PopoverView("info",
							getSupportFragmentManager(), Techniqal.this,
							RTA.getContext(), R.layout.popover_moreinfo);
					pop.setContentSizeForViewInPopover(new Point(
							RTA.popover_more_info_width,
							RTA.popover_more_info_height));
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
					pop.setDelegate(Techniqal.this);
					pop.showPopoverFromRectInViewGroup(rele,
							PopoverView.getFrameForView(arg0),
							1, true);
				}
			});

			setting_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					FrameLayout rele = (FrameLayout) Techniqal.this
							.findViewById(R.id.rel);
					PopoverView pop = new PopoverView("setting",
							getSupportFragmentManager(), Techniqal.this,
							RTA.getContext(), R.layout.popover_moreinfo);
					pop.setContentSizeForViewInPopover(new Point(
							RTA.popover_settings_width,
							RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
					pop.setDelegate(Techniqal.this);
					pop.showPopoverFromRectInViewGroup(rele,
							PopoverView.getFrameForView(arg0),
							1, true);
				}
			});

			Personal_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rele = (FrameLayout) Techniqal.this
							.findViewById(R.id.rel);
					PopoverView pop = new PopoverView("personal",
							getSupportFragmentManager(), Techniqal.this,
							RTA.getContext(), R.layout.popover_moreinfo);
					// The height is chosen from the login state at tap time, so logging in or out
					// between taps changes the size of the next personal popover.
					if (RTA.loggedin)
						pop.setContentSizeForViewInPopover(new Point(
								RTA.popover_personal_width,
								RTA.popover_personal_height_loggedin));
					else
						pop.setContentSizeForViewInPopover(new Point(
								RTA.popover_personal_width,
								RTA.popover_personal_height_guest));

					icon_personal
							.setColorFilter(Color.parseColor("#9f9f9f"));
					pop.setDelegate(Techniqal.this);
					pop.showPopoverFromRectInViewGroup(rele,
							PopoverView.getFrameForView(v),
							1, true);

				}
			});

			// main_menu here is the inherited field, not a new local, so this is the listener that
			// main_menu.performClick() in onDrawerClosed fires on tablets.
			main_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					FrameLayout rele = (FrameLayout) Techniqal.this
							.findViewById(R.id.rel);
					PopoverView pop = new PopoverView("mainMenu",
							getSupportFragmentManager(), Techniqal.this,
							RTA.getContext(), R.layout.popover_moreinfo);
					pop.setContentSizeForViewInPopover(new Point(
							RTA.popover_mainMenu_width,
							RTA.popover_mainMenu_height));
					pop.setDelegate(Techniqal.this);
					icon_mainMenu.setColorFilter(Color
							.parseColor("#9f9f9f"));
					pop.showPopoverFromRectInViewGroup(rele,
							PopoverView.getFrameForView(arg0),
							1, true);
				}
			});

			
		}else{
			System.out.println("Techniqal.Apply_tablet_View :  used is Mobile ");
			
		}
	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("Techniqal.popoverViewWillShow");
		// The shadow overlay stays visible while a popover is open and is hidden again in
		// popoverViewDidDismiss.
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("Techniqal.popoverViewDidShow");
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("Techniqal.popoverViewWillDismiss");
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("Techniqal.popoverViewDidDismiss");
		// All four icons are reset whichever popover closed, because the view argument is never
		// checked. The icon fields are assigned only in the tablet branch of Apply_tablet_View,
		// which is also the only place popovers are created.
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		shadow.setVisibility(View.GONE);
	}

	private View contentView ;
	private LayoutInflater inflater ;

	private ImageView notifbubble ;
	private TextView  notification_counter ,numberofnotifications ;
	private ArrayList<Notification_item> notification_entities ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A lang of 0 picks the plain layouts and any other value picks the _ar ones. Each
		// language then has a tablet and a phone variant; for example, lang 1 on a tablet inflates
		// activity_techniqal_ar_tab.
		if(RTA.lang == 0){
		
		if(RTA.isTablet())
			contentView = inflater.inflate(R.layout.activity_techniqal_tab, null , false);
		else		
			contentView = inflater.inflate(R.layout.activity_techniqal, null , false);
		}else{
			if(RTA.isTablet())
				contentView = inflater.inflate(R.layout.activity_techniqal_ar_tab, null , false);
			else		
				contentView = inflater.inflate(R.layout.activity_techniqal_ar, null , false);
		}
		// Built once, on the UI thread during onCreate, and captured by both text watchers below.
		final Set<Character> uniqueChars = findCharactersInUnicodeBlock(Character.UnicodeBlock.ARABIC);
		// Most later lookups go through contentView. notifmenu and menu use the activity's own
		// findViewById, so they are found anywhere in the window.
		main_view.addView(contentView);
		subject = (CustomFontTextView)contentView.findViewById(R.id.subject) ;
		msg = (CustomFontTextView)contentView.findViewById(R.id.msg) ;
		
		RelativeLayout home=(RelativeLayout)contentView.findViewById(R.id.home);
		
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the dashboard index in RTA.pager_index before starting Dashboard1, then
				// finishes this activity so back does not return here.
				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent branches_intent = new Intent(Techniqal.this,Dashboard1.class);
				startActivity(branches_intent);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				finish();
			}
		});
		subject_error = (CustomFontTextView)contentView.findViewById(R.id.report_techniqal_subject_hint) ;
		msg_error = (CustomFontTextView)contentView.findViewById(R.id.report_techniqal_msg_hint) ;
		
		// Not cancelable, so the user cannot dismiss it while the report call runs. Only OnSuccess
		// or OnFailure close it.
		progressDialog= CustomProgressDialog.ctor(Techniqal.this);
	    progressDialog.setCancelable(false);
	    progressDialog.setMessage("Loading");
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		final EditText subject_Edit = (EditText)contentView.findViewById(R.id.report_techniqal_subject) ;
		final EditText msg_Edit = (EditText)contentView.findViewById(R.id.report_techniqal_msg) ;
		msg_Edit.setTypeface(Fonts.getTypeFace(Techniqal.this, "metanormal"));
		subject_Edit.setTypeface(Fonts.getTypeFace(Techniqal.this, "metanormal"));
		model = (CustomFontTextView)contentView.findViewById(R.id.model) ;
		os = (CustomFontTextView)contentView.findViewById(R.id.os) ;
		ver= (CustomFontTextView)contentView.findViewById(R.id.ver) ;
		app_ver= (CustomFontTextView)contentView.findViewById(R.id.app_ver) ;
		parentLayout = (RelativeLayout)contentView.findViewById(R.id.parent_layout) ;
		// Tapping the background hides the soft keyboard, using the tapped view's window token.
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		msg_Edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Alignment follows the first character only: if it falls in the Arabic block the
				// field is right-aligned, otherwise left-aligned. For example, text starting with
				// U+0627 goes right and text starting with 'A' goes left. A field that has just
				// been emptied keeps its last gravity.
				if(msg_Edit.getText().length() > 0){
					char firstChar = msg_Edit.getText().toString().charAt(0) ;
					if (uniqueChars.contains(firstChar)) {
						msg_Edit.setGravity(Gravity.RIGHT);
					}else {
						msg_Edit.setGravity(Gravity.LEFT);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Submit reads msg_txt, not the EditText, so this copy must stay current after
				// every edit.
				msg_txt = s.toString() ;				
			}
		});
		subject_Edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same first-character alignment rule as the message field, applied to the
				// subject.
				if(subject_Edit.getText().length() > 0){
					char firstChar = subject_Edit.getText().toString().charAt(0) ;
					if (uniqueChars.contains(firstChar)) {
						subject_Edit.setGravity(Gravity.RIGHT);
					}else {
						subject_Edit.setGravity(Gravity.LEFT);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				subject_txt = s.toString() ;				
			}
		});
		shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
			
		submit = (CustomFontTextView)contentView.findViewById(R.id.submit) ;
		
		
		// The notification and menu buttons are looked up on the activity window rather than
		// inside contentView.
		sub_notifmenu  = (FrameLayout) findViewById(R.id.notifmenu) ;
		shadow = (RelativeLayout)contentView.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout)contentView.findViewById(R.id.closenotimenu) ;
		// sub_close_noti is visible only while the left notification drawer is open. It is hidden
		// again by this click or by onDrawerClosed.
		sub_close_noti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.GONE) ;
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				
			}
		});
		sub_menu = (RelativeLayout)findViewById(R.id.menu) ;
		sub_notifmenu.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.VISIBLE) ;	
				mDrawerLayout.openDrawer(Gravity.LEFT);
				
			}
		});
		// Opens the right drawer, shows the shadow and notifies RTA.onMenuOpen. The right-drawer
		// branch of onDrawerClosed reverses all three.
		sub_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE);
				RTA.onMenuOpen.menuOpen(true);
			}
		});
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int state) {
			}
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}			
		
			@Override
			public void onDrawerOpened(View drawerView) {
				// The left drawer is the notification drawer. Any other drawer is logged to
				// analytics as the main navigator.
				if (drawerView.getId() == left_menu.getId())
				{
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification") ;
				}
				else{
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards") ;
				}
				
			}
			public void onDrawerClosed(View drawerView) {
				sub_close_noti.setVisibility(View.GONE) ;
				// Closing the notification drawer rereads the cache, so the empty view and badge
				// match the cache as it stands after the drawer was used. Any exception is logged
				// and leaves the badge unchanged.
				if (drawerView.getId() == left_menu.getId())
				{
					System.out.println("push , not in the notification closed   .....");
					try{
						 notification_entities = CashUtils.GetNotificatios() ;
						 
						 if(notification_entities.size() > 0)
							 empty_notif.setVisibility(View.GONE) ;
						 else
							 empty_notif.setVisibility(View.VISIBLE) ;
						 
						 
						 if(notification_entities.size() > 0){
							 notification_counter.setText(notification_entities.size()+"");
							 notification_counter.setVisibility(View.VISIBLE) ;
							 notifbubble.setVisibility(View.VISIBLE) ;
						 }else{
							 notification_counter.setVisibility(View.GONE) ;
							 notifbubble.setVisibility(View.GONE) ;
						 }
						 }catch(Exception ex){
							 System.out.println("push , exception ...");
							 ex.printStackTrace();
						 }
				}else
				{
					// For the right drawer, this undoes what the sub_menu click did and then
					// clicks main_menu.
					onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();	
				}
			}
		});
		
		Apply_tablet_View();
		// The call is configured once here. Submit only sets the input params and invokes it, so
		// repeated submits reuse the same object.
		callProcedure=new WLCallProcedure(this);
	    callProcedure.setConnectionDelegate(this);
	    callProcedure.setAdapterName("CRMAdapter");
	    callProcedure.setProcedureName("reportProblem");
	    SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(Techniqal.this);
	    // If no mail is stored this is empty. Submit then stops before building the request, and
	    // only the subject and message fields are highlighted.
	    final String email = preferences.getString("mail", "");
	    PackageInfo pInfo = null;
			try {
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		final String version = pInfo.versionName;
		final String ver_txt = Build.VERSION.RELEASE+"";
		final String model_txt =  Build.MANUFACTURER
		        + " " + Build.MODEL;
		final String App_ver_txt = version;
		// Each label keeps its layout text and has " : value" appended. For example, a label
		// reading Model becomes "Model : <manufacturer> <model>".
		model.setText(model.getText().toString() + " : " + model_txt);
		os.setText(os.getText().toString() + " : Android");
		ver.setText(ver.getText().toString() + " : " + ver_txt);	
		app_ver.setText(app_ver.getText().toString() + " : " + version);
		submit.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// All error styling is reset first, so fields corrected since the last attempt
				// lose their red state before the checks run again.
				msg.setTextColor(Color.BLACK);
				subject.setTextColor(Color.BLACK);
				msg_Edit.setBackgroundResource(R.drawable.edit_text_large);
				subject_Edit.setBackgroundResource(R.drawable.edit_texttttt);
				msg_error.setVisibility(View.GONE) ;
				
				// equalsIgnoreCase("") is true only for an empty string, so input made only of
				// spaces counts as filled.
				if(email.equalsIgnoreCase("") ||
						subject_txt.equalsIgnoreCase("") ||
						msg_txt.equalsIgnoreCase("")){
					if(  subject_txt.equalsIgnoreCase("") ){
						subject.setTextColor(Color.RED);
						subject_Edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
					}
					if(msg_txt.equalsIgnoreCase("") ){
						msg_Edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
						msg.setTextColor(Color.RED);
					}
					System.out.println("Please fill all feilds");
				}else{
					System.out.println("subject"+subject_txt);
					JSONObject param = new JSONObject() ;
					// A JSONException is only logged, so the request is still sent with whatever
					// fields were put before the failure.
					try {
						
						param.put("EmailAddress", email) ;
						param.put("Subject", subject_txt) ;
						param.put("Message", msg_txt) ;
						param.put("DeviceModel", model_txt) ;
						param.put("DeviceOS", "Android") ;
						param.put("OSVersion", ver_txt) ;
						param.put("AppVersion", App_ver_txt) ;
						param.put("ApplicationID", "RTA_Dubai") ;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println("for dev2"+param.toString());
					// The procedure receives a single argument: the serialized JSON string.
					Object[] input = {param.toString()} ;	
					
					callProcedure.setInputParams(input);
					// The dialog is shown before the call starts, so it covers the whole wait
					// until a delegate callback dismisses it.
					progressDialog.show();
					callProcedure.callProcedure();
				}
			}
		});
		
		
		//======================================== notification =========================================
		try{
			// The badge views are looked up before GetNotificatios, so onResume and
			// onDrawerClosed can still use them if that call throws.
			notifbubble = (ImageView)contentView.findViewById(R.id.notifbubble) ;
			notification_counter = (TextView)contentView.findViewById(R.id.notification_counter) ;
			
			 // Unlike onResume, this path only shows the badge when there are items. On an empty
			 // list it leaves the badge views as inflated.
			 notification_entities = CashUtils.GetNotificatios() ;
			 System.out.println("push , not and size : "+notification_entities.size() );
			 if(notification_entities.size() > 0)
				 empty_notif.setVisibility(View.GONE) ;
			 else
				 empty_notif.setVisibility(View.VISIBLE) ;
			
		if(notification_entities.size() > 0){
			System.out.println("push , not and size 1: "+notification_entities.size() );
			notification_counter.setText(notification_entities.size()+"");
			notification_counter.setVisibility(View.VISIBLE) ;
			notifbubble.setVisibility(View.VISIBLE) ;
		}else
			System.out.println("push , not and size 2: "+notification_entities.size() );
			
			
			}catch(Exception ex){
				ex.printStackTrace();
			}
		
		try{
			// A failure while setting up the footer is logged and does not stop the screen from
			// opening.
			FooterController.newInstance(Techniqal.this, contentView).SetUpView_StaticFooter(contentView) ;
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	@Override
	protected void onStop(){
		super.onStop();
		// Closing the drawers on stop means the screen comes back with neither drawer open.
		mDrawerLayout.closeDrawers();
	}
	
	@Override
	public void onBackPressed(){
		// Finishes without starting Dashboard1, unlike the home button, and animates out with
		// defff and right_out.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	private ProgressDialog progressDialog;
	
	WLCallProcedure callProcedure;
	
	@Override
	public void OnSuccess() throws JSONException, IOException {
		// The response is read from a static field of MyInvokeListener and is used only for
		// logging.
		String response = MyInvokeListener.successResponse;
		System.out.println("report success" + response);
		progressDialog.dismiss();
		 
			Intent settings_intent = new Intent(Techniqal.this,ComingSoon.class);
			
			// Only the popup text depends on RTA.lang: 0 shows the English title and message, any
			// other value the Arabic ones.
			if(RTA.lang == 0)
				 
				PopUp.uiShowError_Portraite(Techniqal.this, "Successfully Submitted","Thanks! Your report has been successfully submited.") ;
			else
			 
			
				PopUp.uiShowError_Portraite(Techniqal.this, "أرسل تبليغك بنجاح","شكراً لك! تمّ إرسال تبليغك بنجاح") ;

	}

	@Override
	public void OnFailure(final String error) {
		System.out.println("report error");
		// Dismissal and the popup are both posted to the UI thread. The popup shows the error
		// text as its message.
		runOnUiThread(new Runnable() {
			public void run() {
				progressDialog.dismiss();
				PopUp.uiShowError_Portraite(Techniqal.this, "",
						error) ;
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is false while the screen is paused. onStart and onResume set it back
		// to true.
		RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");
		try{
			 // Refreshed on every resume, so notifications cached while the screen was away update
			 // the empty view and the badge.
			 notification_entities = CashUtils.GetNotificatios() ;
			
			 if(notification_entities.size() > 0)
				 empty_notif.setVisibility(View.GONE) ;
			 else
				 empty_notif.setVisibility(View.VISIBLE) ;
			
			 // Like onDrawerClosed, this shows the badge when there are items and hides it when
			 // the list has become empty.
			 if(notification_entities.size() > 0){
				 notification_counter.setText(notification_entities.size()+"");
				 notification_counter.setVisibility(View.VISIBLE) ;
				 notifbubble.setVisibility(View.VISIBLE) ;
			 }else{
				 notification_counter.setVisibility(View.GONE) ;
				 notifbubble.setVisibility(View.GONE) ;
			 }
			 }catch(Exception ex){
				 System.out.println("push , exception ...");
				 ex.printStackTrace();
			 }
		try{
			
			// A new FooterController is created on each resume, as in onCreate, and its failures
			// are only logged.
			FooterController.newInstance(Techniqal.this, contentView).SetUpView_StaticFooter(contentView);
			
			}catch(Exception ex){
				ex.printStackTrace();
			}
	}
	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("push , not onStart true");
		// Set here as well as in onResume, so the flag is already true between start and resume.
		RTA.Inforeground = true ;
	}
	

}
