/*
 * Runs the seasonal parking application as one activity that shows a chain of step fragments and
 * records which screen is visible in the position field. The step fragments move the flow forward
 * through the ChangeSeasonalParkingView callbacks. Each callback sets a position code, updates the
 * four-step indicator and the title bar, and adds a new fragment to the back stack. onBackPressed
 * reads the same code to pop one level and restore the matching indicator. Around the flow it
 * wires the dashboard controls: a notification drawer with a count badge, a menu drawer, a home
 * button and, on tablets, four header popovers. The stored locale decides which view ids are used
 * and which way fragments slide in.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeSeasonalParkingView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Help_List;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step1;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step1_Categories;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step2_Delevery;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens.Seasonal_Step3_Pay;
import com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking.top_up_done;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;

import java.util.ArrayList;
import java.util.Date;

/**
 * Extends the dashboard activity, so shadow, main_view, mDrawerLayout, left_menu, empty_notif,
 * main_menu and onMenuOpen are inherited rather than declared here.
 */
public class Seasonal_Parking extends Dashboard1 implements ChangeSeasonalParkingView
{
	/**
	 * findViews binds close and back to the English or Arabic ids according to locale. onCreate
	 * then rebinds close to the English id and close_ar to the Arabic one, and all three call
	 * onBackPressed.
	 */
	private ImageView close, close_ar,back;
	private TextView title, title_ar;
	private RelativeLayout more_info_menu, setting_menu, Personal_menu;
	private ImageView icon_info,icon_setting,icon_mainMenu,icon_personal;
	private LayoutInflater inflater;
	/**
	 * Root of the inflated phone or tablet layout. Nearly every lookup in this class searches it
	 * instead of the activity.
	 */
	private View v;
	private RelativeLayout sub_menu,sub_close_noti;
	/**
	 * Public plate fields, in three numbered sets. Within this class, only the three
	 * *_plateCategoryId fields are assigned, and only in ChangeToCategory.
	 */
	public 	String V1_plateNUMBER;
	public  String V1_plateCODE;
	public  String V1_plateCAT;
	public  String V1_plateTYPE;
	public  String V1_plateCategoryId;
	public  Date S1_ExpiryDate;
	public  Date S1_IssueDate;
	public  String S1_SelectedCategorries;
	public  Integer CAT_monthes;
	public  String V2_plateNUMBER;
	public  String V2_plateCODE;
	public  String V2_plateCAT;
	public  String V2_plateTYPE;
	public  String V2_plateCategoryId;
	public  String V3_plateNUMBER;
	public  String V3_plateCODE;
	public  String V3_plateCAT;
	public  String V3_plateTYPE;
	public  String V3_plateCategoryId;
	// current screen: 0 step one, 2 categories, 3 delivery, 4 payment, 10/11 help, 15 help list
	int position=0;
	private RelativeLayout main_header;
	private CustomFontTextView header_text;
	private RelativeLayout title_lay,title_lay_second;
	private LinearLayout indicator_linear,indicator_linear_ar;
	private RelativeLayout pager_indicator_rel,rel1,rel2,rel3,rel4;
	private ImageView _1_image,_2_image,_3_image,_4_image;
	private TextView _number_1,_number_2,_number_3,_number_4;
	private RelativeLayout main_menu2;


	private FrameLayout sub_notifmenu;
	private TextView numberofnotifications;
	private ImageView notifbubble;
	private TextView notification_counter;
	/**
	 * Reloaded from CashUtils.GetNotificatios on create, on resume and when the notification
	 * drawer closes. Only its size is read here, to drive the badge and the empty placeholder.
	 */
	private ArrayList<Notification_item> notification_entities;



	/**
	 * Each step fragment is kept in a field so onBackPressed can refer to the one on top. A new
	 * instance replaces it every time that step is opened.
	 */
	private Seasonal_Step1_Categories seasonal_step1_categories;
	/**
	 * Only onBackPressed assigns this field. addFragment, addFragment_big and setFragment each use
	 * a local transaction of the same name.
	 */
	private FragmentTransaction fragmentTransaction;
	private Seasonal_Step2_Delevery seasonal_step2_delevery_fra;
	private Seasonal_Step3_Pay seasonal_step3_pay_fra;
	private top_up_done top_up_done1;
	private TFN_help_fra helpFra;
	private Help_List helpFra_help;
	/**
	 * Binds the header, the step indicator and the locale-specific back, close and step views. It
	 * then sets the default header state: title bar visible, second title bar and step indicator
	 * hidden.
	 */
	private void findViews()
	{

		shadow= (RelativeLayout) v.findViewById(R.id.shadow);
		sub_notifmenu= (FrameLayout) findViewById(R.id.notifmenu);

		shadow= (RelativeLayout) v.findViewById(R.id.shadow);
		sub_close_noti=(RelativeLayout)v.findViewById(R.id.closenotimenu);
		sub_menu= (RelativeLayout) findViewById(R.id.menu);
		main_header= (RelativeLayout) v.findViewById(R.id.main_header);
		title_lay= (RelativeLayout) v.findViewById(R.id.title_lay);
		title_lay_second= (RelativeLayout) v.findViewById(R.id.title_lay_second);
		pager_indicator_rel= (RelativeLayout) v.findViewById(R.id.pager_indicator_rel);
		indicator_linear= (LinearLayout) v.findViewById(R.id.indicator_linear);
		indicator_linear_ar= (LinearLayout) v.findViewById(R.id.indicator_linear_ar);

		// English, Russian and Hindi share the left-to-right ids. The locale must be one of these
		// or "ar", because back, close, header_text and the step views are bound only in these two
		// branches and are used right after them.
		if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
			back= (ImageView) v.findViewById(R.id.back);
			close= (ImageView) v.findViewById(R.id.close);
			header_text= (CustomFontTextView) v.findViewById(R.id.header_text);
			rel1= (RelativeLayout) v.findViewById(R.id.rel1);
			_1_image = (ImageView) v.findViewById(R.id._1_image);
			_number_1 = (TextView) v.findViewById(R.id._number_1);
			rel2= (RelativeLayout) v.findViewById(R.id.rel2);
			_2_image = (ImageView) v.findViewById(R.id._2_image);
			_number_2 = (TextView) v.findViewById(R.id._number_2);
			rel3= (RelativeLayout) v.findViewById(R.id.rel3);
			_3_image = (ImageView) v.findViewById(R.id._3_image);
			_number_3 = (TextView) v.findViewById(R.id._number_3);
			rel4= (RelativeLayout) v.findViewById(R.id.rel4);
			_4_image = (ImageView) v.findViewById(R.id._4_image);
			_number_4 = (TextView) v.findViewById(R.id._number_4);
			indicator_linear.setVisibility(View.VISIBLE);
			indicator_linear_ar.setVisibility(View.GONE);
			indicator_linear.setVisibility(View.VISIBLE);
			indicator_linear_ar.setVisibility(View.GONE);

		}else if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
			// Arabic uses the mirrored *_ar ids and shows the Arabic indicator row instead of the
			// English one.
			back= (ImageView) v.findViewById(R.id.back_ar);
			close= (ImageView) v.findViewById(R.id.close_ar);
			header_text= (CustomFontTextView) v.findViewById(R.id.header_text_ar);
			rel1= (RelativeLayout) v.findViewById(R.id.rel1_ar);
			_1_image = (ImageView) v.findViewById(R.id._1_image_ar);
			_number_1 = (TextView) v.findViewById(R.id._number_1_ar);
			rel2= (RelativeLayout) v.findViewById(R.id.rel2_ar);
			_2_image = (ImageView) v.findViewById(R.id._2_image_ar);
			_number_2 = (TextView) v.findViewById(R.id._number_2_ar);
			rel3= (RelativeLayout) v.findViewById(R.id.rel3_ar);
			_3_image = (ImageView) v.findViewById(R.id._3_image_ar);
			_number_3 = (TextView) v.findViewById(R.id._number_3_ar);
			rel4= (RelativeLayout) v.findViewById(R.id.rel4_ar);
			_4_image = (ImageView) v.findViewById(R.id._4_image_ar);
			_number_4 = (TextView) v.findViewById(R.id._number_4_ar);
			indicator_linear.setVisibility(View.GONE);
			indicator_linear_ar.setVisibility(View.VISIBLE);
			indicator_linear.setVisibility(View.GONE);
			indicator_linear_ar.setVisibility(View.VISIBLE);

		}
		// Hides the step indicator here. onCreate shows it again through ViewIndicator(true) once
		// step one is set up.
		main_header.setVisibility(View.VISIBLE);
		header_text.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);
		pager_indicator_rel.setVisibility(View.GONE);
		title_lay.setVisibility(View.VISIBLE);
		title_lay_second.setVisibility(View.GONE);

	}
	/**
	 * On tablets, binds the four header buttons (info, settings, personal, main menu). Each one
	 * opens a PopoverView anchored to the tapped view inside the R.id.rel frame, with this
	 * activity as delegate. On phones nothing is bound, so the icon fields stay null.
	 */
	private void Apply_tablet_View(){
		if(RTA.isTablet()){
			System.out.println("Seasonal_Parking.Apply_tablet_View :  used is tablet ");
			more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
			main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
			icon_info=(ImageView)v.findViewById(R.id.icon_info);
			icon_personal=(ImageView)v.findViewById(R.id.icon_personal);
			icon_setting=(ImageView)v.findViewById(R.id.icon_setting);
			icon_mainMenu=(ImageView)v.findViewById(R.id.icon_mainMenu);
			more_info_menu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Seasonal_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
					// The icon stays tinted while its popover is open. popoverViewDidDismiss
					// resets all four icons to the other color.
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(Seasonal_Parking.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}

			});
			setting_menu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Seasonal_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(Seasonal_Parking.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}

			});
			Personal_menu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Seasonal_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);

					// The personal popover is taller or shorter depending on whether the user is
					// logged in.
					if(RTA.loggedin){
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
					}else {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
					}
					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(Seasonal_Parking.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}

			});
			main_menu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Seasonal_Parking.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
					popoverView.setDelegate(Seasonal_Parking.this);
					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}

			});
		}else {
			System.out.println("Seasonal_Parking.Apply_tablet_View :  used is Mobile ");
		}
	}
	/**
	 * Shows the shared shadow overlay behind any popover. popoverViewDidDismiss hides it again.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("Seasonal_Parking.popoverViewWillShow");
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("Seasonal_Parking.popoverViewDidShow");

	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("Seasonal_Parking.popoverViewWillDismiss");

	}

	/**
	 * Resets all four header icons, not only the one that opened the popover. These icons are
	 * bound only in the tablet branch of Apply_tablet_View, the only place in this class that
	 * creates popovers.
	 */
	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("Seasonal_Parking.popoverViewDidDismiss");
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		shadow.setVisibility(View.GONE);
	}
	/**
	 * Inflates the layout, binds the views, wires the drawers and buttons, refreshes the
	 * notification badge, and shows step one as the root screen with indicator 1 selected and
	 * position 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Inflates with a null parent so v can be searched before it is attached to main_view.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (RTA.isTablet()) {
			v = inflater.inflate(R.layout.activity_seasonal__parking_tab, null, false);
		} else {
			v = inflater.inflate(R.layout.activity_seasonal__parking, null, false);
		}
		// findViews runs after super.onCreate because two of its lookups, notifmenu and menu, go
		// through the activity's own view tree rather than v.
		super.onCreate(savedInstanceState);
		findViews();
		main_view.addView(v);

		shadow= (RelativeLayout) v.findViewById(R.id.shadow);
		sub_notifmenu= (FrameLayout) findViewById(R.id.notifmenu);
		shadow= (RelativeLayout) v.findViewById(R.id.shadow);
		sub_close_noti=(RelativeLayout)v.findViewById(R.id.closenotimenu);
		// This overlay is visible only while the notification drawer is open. Tapping it hides the
		// overlay and closes the left drawer.
		sub_close_noti.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		sub_menu= (RelativeLayout) findViewById(R.id.menu);
		// The notification button opens the left drawer and shows the close overlay that goes with
		// it.
		sub_notifmenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		// The menu button opens the right drawer, shows the shadow, and reports the open menu
		// through RTA.onMenuOpen.
		sub_menu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE);
				RTA.onMenuOpen.menuOpen(true);
			}
		});
		// Home sets the shared pager index to the dashboard page, starts Dashboard1 and finishes
		// this activity, which drops the whole seasonal flow.
		RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent i = new Intent(Seasonal_Parking.this, Dashboard1.class);
				startActivity(i);
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
				finish();
			}
		});
		// Tells the two drawers apart by comparing the drawer's id with left_menu's id. The left
		// drawer holds the notifications and the other drawer is the menu.
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Each drawer open pushes a different navigation event to the GTM analytics
				// helper.
				if (drawerView.getId() == left_menu.getId()) {

					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
				} else {
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
				}
			}

			// Always hides the notification close overlay, which also covers the case where the
			// drawer was swiped shut instead of closed by tapping the overlay.
			@Override
			public void onDrawerClosed(View drawerView) {
				sub_close_noti.setVisibility(View.GONE);
				if (drawerView.getId() == left_menu.getId()) {
					System.out.println("push , not in the notification closed   .....");
					try {
						// Same refresh as in onResume: a count above zero hides the empty
						// placeholder and shows the counter and bubble. Zero does the reverse. If
						// the cache read throws, the views are left as they were.
						notification_entities = CashUtils.GetNotificatios();
						if (notification_entities.size() > 0) {
							empty_notif.setVisibility(View.GONE);
						} else {
							empty_notif.setVisibility(View.VISIBLE);
						}
						if (notification_entities.size() > 0) {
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
				} else {
					// Closing the menu drawer clears the open-menu flag, hides the shadow and
					// clicks main_menu.
					onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
		// Runs after the drawer wiring. On tablets it adds the popover buttons, which share the
		// same shadow field.
		Apply_tablet_View();
		close= (ImageView) v.findViewById(R.id.close);
		close_ar= (ImageView) v.findViewById(R.id.close_ar);
		title= (TextView) v.findViewById(R.id.title);
		title_ar= (TextView) v.findViewById(R.id.title_ar);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		close_ar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// back was bound in findViews to the locale's id, so only the visible back button is wired
		// here.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// First badge refresh, done before the screen is shown.
		try {
			notification_entities = CashUtils.GetNotificatios();
			System.out.println("push , not and size : " + notification_entities.size());
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			// The badge views are bound inside the try, after the cache read. If GetNotificatios
			// throws, they stay null, and onResume's refresh then fails inside its own try and is
			// caught.
			notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
			notification_counter = (TextView) v.findViewById(R.id.notification_counter);
			if (notification_entities.size() > 0) {
				System.out.println("push , not and size 1: " + notification_entities.size());
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				// On a zero count this pass leaves the badge as the layout defines it. onResume,
				// which follows onCreate, hides the counter and bubble when the count is 0.
				System.out.println("push , not and size 2: " + notification_entities.size());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		// Initial state: position 0 maps to indicator 1, the step indicator is shown, and the
		// first title bar is visible.
		position=0;
		select_indicator(1);
		ViewIndicator(true);
		ViewTitleXBar(true);
		Seasonal_Step1 step1 = new Seasonal_Step1();

		// Step one goes in with replace and no back-stack entry, so it stays at the bottom.
		// Pressing back at position 0 finishes the activity instead of popping it.
		setFragment(step1);

		// A footer setup failure is only logged, so the screen still opens. onResume sets the
		// footer up again.
		try {
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * With true, shows the first title bar, used on step one. With false, shows the second title
	 * bar, used on the later steps. The header itself stays visible either way. runOnUiThread runs
	 * the change at once when already on the UI thread and posts it otherwise.
	 */
	private void ViewTitleXBar(final boolean show){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(show){
					main_header.setVisibility(View.VISIBLE);
					title_lay.setVisibility(View.VISIBLE);
					title_lay_second.setVisibility(View.GONE);
				}else{
					main_header.setVisibility(View.VISIBLE);
					title_lay.setVisibility(View.GONE);
					title_lay_second.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Steps back one screen using position, without calling super. Each branch pops the top
	 * back-stack entry, which is the fragment the matching Change* callback added, then sets the
	 * code and indicator of the screen underneath. For example, 4 (pay) goes to 3 with indicator
	 * 3, and 3 goes to 2 with indicator 2. Codes with no branch do nothing.
	 */
	@Override
	public void onBackPressed() {
		// The help list (15) was opened from the categories step, so back restores code 2 and
		// indicator 2.
		if (position==15)
		{
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(helpFra_help);
			fragmentManager.popBackStack();
			ViewTitleXBar(false);
			select_indicator(2);
			position=2;
		}else if (position==11)
		{
			// The help opened with code 11 returns to the delivery step: code 3, indicator 3.
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(helpFra);
			fragmentManager.popBackStack();
			position=3;
			select_indicator(3);
			ViewTitleXBar(false);

		}else if (position==10)
		{
			// The help opened with code 10 returns to step one: it hides the indicator and sets
			// code 0, but does not reselect an indicator.
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(helpFra);
			ViewIndicator(false);
			fragmentManager.popBackStack();
			position=0;
		}else if (position==4)
		{
			// From payment back to delivery. The step indicator is shown again and step 3 is
			// highlighted.
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(seasonal_step3_pay_fra);
			ViewIndicator(true);
			fragmentManager.popBackStack();
			position=3;
			ViewTitleXBar(false);
			select_indicator(3);
		}else if (position==3)
		{
			// From delivery back to categories, keeping the second title bar.
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(seasonal_step2_delevery_fra);
			fragmentManager.popBackStack();
			ViewTitleXBar(false);
			select_indicator(2);
			position=2;
		}else if (position==2)
		{
			// From categories back to step one. It switches to the first title bar and resets to
			// code 0, so the next back press finishes the activity.
			final FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(seasonal_step1_categories);
			fragmentManager.popBackStack();
			ViewTitleXBar(true);
			select_indicator(1);
			position=0;
		}else if (position==0)
		{
			// Step one is the root screen, so back closes the activity with the same exit
			// animation that the home button uses.
			finish();
			overridePendingTransition(R.anim.defff, R.anim.bottom_out);
		}
	}

	/**
	 * Highlights one of the four steps (1 to 4). The chosen step gets the first text color and the
	 * selected border image, and the other three get the second color and the unselected image.
	 * For example, select_indicator(3) highlights _number_3 and _3_image. Any other value changes
	 * nothing.
	 */
	private void select_indicator(final int indicator){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(indicator==1){
					_number_1.setTextColor(Color.parseColor("#ee0000"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable._image_unselected);
				}else  if(indicator==2){
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#ee0000"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable._image_unselected);
				}else  if(indicator==3){
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#ee0000"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
					_4_image.setImageResource(R.drawable._image_unselected);
				}else  if(indicator==4){
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#ee0000"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
				}
			}
		});

	}
	/**
	 * Shows or hides the step indicator row and keeps the header visible in both cases.
	 */
	private void ViewIndicator(final boolean show){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(show){
					main_header.setVisibility(View.VISIBLE);
					pager_indicator_rel.setVisibility(View.VISIBLE);
				}else{
					main_header.setVisibility(View.VISIBLE);
					pager_indicator_rel.setVisibility(View.GONE);
				}
			}
		});

	}
	/**
	 * After saving state, reapplies the locale stored in shared preferences to the application
	 * context. onRestoreInstanceState below does the same after restoring.
	 */
	@Override
	public	void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		RTA.setLocale(getApplicationContext(),RTA. getSharePrefrenceLocale(getApplicationContext()));
	}

	@Override
	public	void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
	}
	/**
	 * RTA.Inforeground is cleared here and set again in onStart and onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		RTA.Inforeground = false;
	}

	/**
	 * Refreshes the notification state and the footer each time the activity returns. A count of 0
	 * shows the empty placeholder and hides the badge.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Marks the app as in the foreground before refreshing the badge.
		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");
		try {
			notification_entities = CashUtils.GetNotificatios();

			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			if (notification_entities.size() > 0) {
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
		try {
			// The footer is rebuilt on every resume, and a failure is only logged.
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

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

	/**
	 * Closes both drawers so the activity always comes back with them shut.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mDrawerLayout.closeDrawers();

	}
	/**
	 * Pushes a step fragment onto R.id.container with a back-stack entry. The screen it covers
	 * stays underneath, and popBackStack in onBackPressed uncovers it.
	 */
	protected void addFragment(Fragment fragment) {
		final android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// English, Russian and Hindi slide in from the right. Every other locale, Arabic included,
		// slides in from the left.
		if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
			fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
		} else {
			fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
		}
		fragmentTransaction.isAddToBackStackAllowed();
		// Uses add, not replace, so the previous step keeps its state while it is covered.
		fragmentTransaction.add(R.id.container, fragment);
		fragmentTransaction.addToBackStack("frag2");

		// commit can throw once the activity has saved its state. The fallback builds a fresh
		// transaction and uses commitAllowingStateLoss, and any failure there is swallowed.
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			try {
				fragmentTransaction = fragmentManager.beginTransaction();
				if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
					fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
				} else {
					fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
				}
				fragmentTransaction.add(R.id.container, fragment);
				fragmentTransaction.addToBackStack("frag2");
				fragmentTransaction.commitAllowingStateLoss();
			} catch (Exception e2) {
			}
		}
	}
	/**
	 * Same as addFragment, but targets R.id.container_big. It is used for the help screens, which
	 * cover a larger area.
	 */
	protected void addFragment_big(Fragment fragment) {
		final android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Unlike addFragment, a locale that is none of en, ru, hi or ar gets no custom animation
		// here.
		if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
			fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
		} else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
			fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
		}
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.add(R.id.container_big, fragment);
		fragmentTransaction.addToBackStack("frag2");

		// The fallback here is not wrapped, so an exception from commitAllowingStateLoss escapes
		// to the caller.
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			fragmentTransaction = fragmentManager.beginTransaction();
			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
			} else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
				fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
			}
			fragmentTransaction.add(R.id.container_big, fragment);
			fragmentTransaction.addToBackStack("frag2");
			fragmentTransaction.commitAllowingStateLoss();

		}
	}
	/**
	 * Replaces whatever is in R.id.container and adds no back-stack entry. It is used only for the
	 * root step.
	 */
	protected void setFragment(Fragment fragment){
		System.out.println("set fraggggggggment =-=-=-=-=-=-=-=--=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		final android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.replace(R.id.container, fragment);
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container, fragment);
			fragmentTransaction.commitAllowingStateLoss();

		}

	}

	@Override
	public void ChangeViewTo(int pos, boolean front, String page) {
	}

	/**
	 * Opens a help screen. Code 11 shows delivery-method help chosen by params, and code 10 shows
	 * the general help. position is set before the check, so any other code is recorded but opens
	 * nothing.
	 */
	@Override
	public void ChangeViewTo(int screenPosition, boolean someValue, Object params) {
		position=screenPosition;
		if (position==11)
		{
			// params must be an Object[] whose first element is a String. "1", "2" and "3" select
			// the courier, collection and registered mail texts, each joined to its follow-up text
			// by a blank line. Any other string adds no fragment but leaves position at 11.
			String help=(String) ((Object[]) params)[0];
			if(help.equalsIgnoreCase("1")){
				helpFra = new TFN_help_fra(getResources().getString(R.string.apply_seasonal_small),getResources().getString(R.string.courier)+"\n\n"+getResources().getString(R.string.your_document));
				addFragment_big(helpFra);
			}else if(help.equalsIgnoreCase("2")){
				helpFra = new TFN_help_fra(getResources().getString(R.string.apply_seasonal_small),getResources().getString(R.string.collection)+"\n\n"+getResources().getString(R.string.collection_if_holiday));
				addFragment_big(helpFra);
			}else if(help.equalsIgnoreCase("3")){
				helpFra = new TFN_help_fra(getResources().getString(R.string.apply_seasonal_small),getResources().getString(R.string.Registered_mail)+"\n\n"+getResources().getString(R.string.registered_you_will));
				addFragment_big(helpFra);
			}
		}else if (position==10)
		{
			// General help takes only the title string.
			helpFra = new TFN_help_fra(getResources().getString(R.string.apply_seasonal_small));
			addFragment_big(helpFra);
		}
	}

	/**
	 * Opens the help list over the categories step and sets code 15, which onBackPressed maps back
	 * to code 2. Only front is passed on. pos and page are ignored.
	 */
	@Override
	public void ChangeToHelpScreen(int pos, boolean front, String page) {
		position=15;
		helpFra_help = new Help_List(front);
		addFragment_big(helpFra_help);


	}

	/**
	 * Moves to delivery: code 3 and indicator 3. The courier and collection lists and the ids are
	 * passed straight to the new fragment.
	 */
	@Override
	public void ChangeViewToDeleveryScreen(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN) {
		position=3;
		seasonal_step2_delevery_fra=new Seasonal_Step2_Delevery(courier,collection,xml,transid,TFN);
		select_indicator(3);
		ViewIndicator(true);
		ViewTitleXBar(false);
		addFragment(seasonal_step2_delevery_fra);
	}

	/**
	 * Moves to payment: code 4 and indicator 4. Payment data is passed straight to the new
	 * fragment.
	 */
	@Override
	public void ChangeViewToPayScreen(int screenNumber, String xml, String Token, String SPTRN, String TransactionId, String TFN) {
		position=4;
		seasonal_step3_pay_fra=new  Seasonal_Step3_Pay(xml,Token,SPTRN,TransactionId,TFN);
		select_indicator(4);
		ViewIndicator(true);
		ViewTitleXBar(false);
		addFragment(seasonal_step3_pay_fra);
	}

	/**
	 * Moves from step one to categories: code 2 and indicator 2. The second title bar is used from
	 * here on.
	 */
	@Override
	public void ChangeToCategory(int screenNumber, Date V1_expiryDate, String V2_plateNUMBER, String V2_plateCODE, String V2_plateCAT, String V2_plateTYPE, String V2_plateCodeId, String V2_plateCategoryId, String V2_emirate, String V3_plateNUMBER, String V3_plateCODE, String V3_plateCAT, String V3_plateTYPE, String V3_plateCodeId, String V3_plateCategoryId, String V3_emirate, String V1_plateNUMBER, String V1_plateCODE, String V1_plateCAT, String V1_plateTYPE, String V1_plateCodeId, String V1_plateCategoryId, String V1_emirate, String trafficFileId, String trafficFilesNumber, String trafficFileOwner, String applicantName) {
		position=2;
		// Only the three category ids are kept on the activity. All the other plate, traffic file
		// and applicant values are passed straight to the categories fragment.
		this.V1_plateCategoryId=V1_plateCategoryId;
		this.V2_plateCategoryId=V2_plateCategoryId;
		this.V3_plateCategoryId=V3_plateCategoryId;
		seasonal_step1_categories=new Seasonal_Step1_Categories(V1_expiryDate,V2_plateNUMBER,V2_plateCODE,V2_plateCAT,V2_plateTYPE,V2_plateCodeId,V2_plateCategoryId,V2_emirate,V3_plateNUMBER,V3_plateCODE,V3_plateCAT,V3_plateTYPE,V3_plateCodeId,V3_plateCategoryId,V3_emirate,V1_plateNUMBER,V1_plateCODE,V1_plateCAT,V1_plateTYPE,V1_plateCodeId,V1_plateCategoryId,V1_emirate,trafficFileId,trafficFilesNumber,trafficFileOwner,applicantName);
		select_indicator(2);
		ViewIndicator(true);
		ViewTitleXBar(false);
		addFragment(seasonal_step1_categories);
	}


}
