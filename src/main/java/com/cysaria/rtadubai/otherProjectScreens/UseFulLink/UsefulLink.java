/*
 * Shows a screen of outside links inside the layout inherited from Dashboard1, picking a tablet or
 * phone layout and adding it to main_view. onCreate wires the home button, the two side drawers,
 * the language-specific title and back buttons, and a list of Link rows grouped under section
 * headings that cannot be clicked. Tapping a real link passes its URL to the system with an
 * ACTION_VIEW intent. The notification counter is read from CashUtils in onCreate, again in
 * onResume and again whenever the left drawer closes. On tablets, four header buttons open
 * PopoverView menus, and the popover callbacks dim the screen with shadow and tint the icons while
 * a popover is open.
 */
package com.cysaria.rtadubai.otherProjectScreens.UseFulLink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview_fra;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class UsefulLink extends Dashboard1 {
	/**
	 * Root of the inflated screen layout, added to main_view; most view lookups and the footer
	 * setup go through it.
	 */
	private View v ;
	private LayoutInflater inflater;
	private RelativeLayout sub_menu  ,sub_close_noti ;
	private FrameLayout sub_notifmenu ;
	private ImageView exit_buttom_renew ,exit_buttom_renew_ar ;
	private FragmentTransaction fragmentTransaction;
	private RTA_webview_fra webview ; 
	/**
	 * Rows shown in the list, in display order; the click listener indexes this list by list
	 * position, so it must stay the same list the adapter was built from.
	 */
	private ArrayList<Link>links ;
	///PopOver
	private RelativeLayout more_info_menu ,setting_menu  ,Personal_menu;
	/**
	 * Back handling switches on this value: 1 means a webview fragment is on top, 0 means back
	 * closes the activity.
	 */
	private int positionn = 0 ;
	private ImageView icon_info , icon_personal , icon_setting , icon_mainMenu;
	/**
	 * Copied from the "main" intent extra; true selects the slide-down exit animation, false the
	 * left-in one.
	 */
	boolean main = false ;
	private TextView useful_text  ,useful_text_ar;
	private TextView notification_counter ;
	private ImageView notifbubble ;
	private TextView numberofnotifications ;
	/**
	 * Latest notifications read from CashUtils; its size drives the counter text, the bubble and
	 * the empty placeholder.
	 */
	private ArrayList<Notification_item> notification_entities;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and then added to main_view, which comes from
		// the Dashboard1 base layout.
		inflater = (LayoutInflater)this.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// The tablet layout also carries the popover header buttons that Apply_tablet_View looks
		// up.
		if(RTA.isTablet()){
			v = inflater.inflate(R.layout.activity_useful_link_tab , null,false);
		}
		else{
		v = inflater.inflate(R.layout.activity_useful_link , null,false);}
		main_view.addView(v);

		// Defaults to false when the extra is absent.
		main = this.getIntent().getBooleanExtra("main", false);
		shadow = (RelativeLayout)v.findViewById(R.id.shadow);



		RelativeLayout home = (RelativeLayout)v.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tells the dashboard which pager page to show before it is started.
				RTA.pager_index = RTA.index_Dashboard_fra ;
				Intent i = new Intent(UsefulLink.this, Dashboard1.class);
				UsefulLink.this.startActivity(i);
				// The transition depends on how this screen was opened: slide down when "main" was
				// set, otherwise slide back to the left.
				if (main) {
					overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
				} else {
					overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				// Finishing here keeps this screen off the task after returning to the dashboard.
				finish();
			}
		});



///Notification menu
		sub_notifmenu = (FrameLayout)findViewById(R.id.notifmenu);
		shadow = (RelativeLayout)v.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout)v.findViewById(R.id.closenotimenu);
		// Hides this overlay and closes the left drawer together; onDrawerClosed hides the overlay
		// again in case the drawer was closed another way.
		sub_close_noti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		sub_menu = (RelativeLayout)findViewById(R.id.menu);
		// The notification button shows the close overlay first, then opens the left drawer.
		sub_notifmenu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sub_close_noti.setVisibility(View.VISIBLE);
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	});

		// The menu button opens the right drawer, dims the screen with shadow and reports the open
		// state through RTA.onMenuOpen; onDrawerClosed undoes the last two steps.
		sub_menu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			shadow.setVisibility(View.VISIBLE);
			RTA.onMenuOpen.menuOpen(true);


		}
	});
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			// Sends an analytics event for the drawer that opened; any drawer other than left_menu
			// is reported as the main navigator.
			@Override
			public void onDrawerOpened(View view) {
				if (view.getId() == left_menu.getId()) { /* Left (notification) drawer opened */
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
				}
				else {
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
				}
			}

			@Override
			public void onDrawerClosed(View view) {
				sub_close_noti.setVisibility(View.GONE);
				// After the notification drawer closes, the cache is read again and the
				// placeholder, counter and bubble are recomputed. For example, 3 cached items hide
				// empty_notif and show "3" with the bubble, while 0 items show empty_notif and
				// hide both counter views.
				if (view.getId()==left_menu.getId())
				{ /* Left (notification) drawer closed: refresh the counter */
					System.out.println("push , not in the notification closed   .....");

					try {
						notification_entities = CashUtils.GetNotificatios();
						if (notification_entities.size()>0){
							empty_notif.setVisibility(View.GONE);}
						else {
							empty_notif.setVisibility(View.VISIBLE);}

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
				}
				else
				{
					// Right drawer closed: clears the menu-open flag and the shadow, then clicks
					// main_menu; on tablets that click runs the popover listener set in
					// Apply_tablet_View.
					UsefulLink.this.onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}

			}
		});
		// Wires the four popover header buttons only on tablets; on phones the icon fields stay
		// null.
		Apply_tablet_View();

	useful_text =(TextView)v.findViewById(R.id.useful_text) ;
	useful_text_ar =(TextView)v.findViewById(R.id.useful_text_ar) ;
	exit_buttom_renew =(ImageView)v.findViewById(R.id.exit_buttom_renew) ;
	exit_buttom_renew_ar =(ImageView)v.findViewById(R.id.exit_buttom_renew_ar) ;

	// English, Russian and Hindi share the English title and back button, and Arabic switches to
	// the Arabic pair. Any other stored locale leaves both pairs as the layout defines them.
	if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale
			(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale
			(RTA.getContext()).equalsIgnoreCase("hi")){
		useful_text.setVisibility(View.VISIBLE);
		useful_text_ar.setVisibility(View.GONE);
		exit_buttom_renew.setVisibility(View.VISIBLE);
		exit_buttom_renew_ar.setVisibility(View.GONE);
	}else
	if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")){
		useful_text.setVisibility(View.GONE);
		useful_text_ar.setVisibility(View.VISIBLE);
		exit_buttom_renew.setVisibility(View.GONE);
		exit_buttom_renew_ar.setVisibility(View.VISIBLE);
	}


	// Both back buttons call onBackPressed, so they get the same fragment handling and exit
	// animation.
	exit_buttom_renew.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	});
	exit_buttom_renew_ar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	});


		ListView listView =(ListView)findViewById(R.id.listview) ;
		// Rows whose last argument is true are section headings and carry empty URLs. The other
		// rows carry a pair of URLs, which are identical where one address serves both languages.
		links = new ArrayList<Link>();

		links.add(new Link(getResources().getString(R.string.police), getResources().getString(R
				                                                                                       .string.police),
				"" , "" , true));

		links.add(new Link(getResources().getString(R.string.police1), getResources().getString(R
				                                                                                       .string.police1),
				"https://www.dubaipolice.gov.ae/dp/jsps/content/layout_content.do?contentCode=SYS-900037",
				"https://www.dubaipolice.gov.ae/dp/jsps/content/layout_content.do?contentCode=SYS-900037"
				, false));

		links.add(new Link(getResources().getString(R.string.police2), getResources().getString(R
				                                                                                       .string.police2),
				"http://www.alameen.ae/en/default.aspx",
				"http://www.alameen.ae/ar/"
				, false));

		links.add(new Link(getResources().getString(R.string.police4), getResources().getString(R
				                                                                                       .string.police4),
				"http://www.onlinedubai.com/health/pharmacies/service-open-24-hours/",
				"http://www.onlinedubai.com/health/pharmacies/service-open-24-hours/"
				, false));

		links.add(new Link(getResources().getString(R.string.police3), getResources().getString(R
				                                                                                       .string.police3),
				"http://m.yellowpages.ae/c/advs/dubai/hospitals.html",
				"http://m.yellowpages.ae/c/advs/dubai/hospitals.html"
				, false));

		links.add(new Link(getResources().getString(R.string.police5), getResources().getString(R
				                                                                                       .string.police5),
				"http://www.roadsideassistancedubai.com/",
				"http://www.roadsideassistancedubai.com/"
				, false));

		// Starts the second section; the order of add calls is the order of rows on screen.
		links.add(new Link(getResources().getString(R.string.goverment), getResources().getString(R
				                                                                                       .string.goverment),
				"" ,"" , true));

		links.add(new Link(getResources().getString(R.string.goverment1), getResources().getString(R
				                                                                                           .string.goverment1),
				"http://www.visitdubai.com/en/visiting/at-a-glance/events-calendar",
				"http://www.visitdubai.com/ar-ae/visiting/at-a-glance/events-calendar" , false));

		links.add(new Link(getResources().getString(R.string.goverment2), getResources().getString(R
				                                                                                           .string.goverment2),
				"http://www.dubaicalendar.ae/en",
				"http://www.dubaicalendar.ae/ar" , false));

		links.add(new Link(getResources().getString(R.string.goverment3), getResources().getString(R
				                                                                                           .string.goverment3),
				"https://login.dm.gov.ae/wps/portal/mycity",
				"https://login.dm.gov.ae/wps/portal/mycity_ar" , false));

		links.add(new Link(getResources().getString(R.string.goverment4), getResources().getString(R
				                                                                                           .string.goverment4),
				"https://www.makani.ae",
				"https://www.makani.ae/desktop/?lang=A&timestemp=1447144285727" , false));

		links.add(new Link(getResources().getString(R.string.goverment5), getResources().getString(R
				                                                                                           .string.goverment5),
				"http://www.dubaiairports.ae/flight-status",
				"http://www.dubaiairports.ae/ar/flight-status#min-150" , false));

		links.add(new Link(getResources().getString(R.string.goverment6), getResources().getString(R
				                                                                                           .string.goverment6),
				"http://services.iacad.gov.ae/SmartPortal/Timings",
				"http://services.iacad.gov.ae/SmartPortal/Timings" , false));

		links.add(new Link(getResources().getString(R.string.goverment7), getResources().getString(R
				                                                                                           .string.goverment7),
				"https://expo2020dubai.ae/en/" ,
				"https://expo2020dubai.ae/ar/" , false));

		// The adapter receives the same links list that the click listener reads, so list
		// positions and indexes line up.
		listView.setAdapter(new useful_adapter(links, this));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position maps straight to an index in links, which holds only because the
				// adapter shows that list with no extra rows.
				Link pressed_item = links.get(position);
				String url ;
				System.out.println("pressed is  = "+pressed_item.toString());
				// section titles are not clickable links
				if(!pressed_item.is_title())
				{if(RTA.lang==0){
					url = pressed_item.getUrl();
				}else{
					url = pressed_item.getUrl_ar();
				}
				// ACTION_VIEW lets the system choose an app to open the URL, and this screen stays
				// open underneath it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}

			}
		});


		// First read of the notification cache. The counter views are looked up inside this block,
		// so if GetNotificatios throws, notifbubble and notification_counter stay null and the
		// later refreshes drop into their own catch blocks.
		try {
			notification_entities = CashUtils.GetNotificatios();
			System.out.println("push , not and size : "+notification_entities.size());
			if (notification_entities.size()>0){
				empty_notif.setVisibility(View.GONE);}
			else {
				empty_notif.setVisibility(View.VISIBLE);}
			 notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
			 notification_counter = (TextView) v.findViewById(R.id.notification_counter);

			if (notification_entities.size() > 0) {
				System.out.println("push , not and size 1: "+notification_entities.size());
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				System.out.println("push , not and size 2: "+notification_entities.size());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Footer setup is wrapped so that a failure there does not stop the screen from
			// opening; it runs again in onResume.
			FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
		}catch (Exception ex){
			ex.printStackTrace();
		}

	}
	







	/**
	 * Replaces the content of R.id.container with fragment without adding to the back stack. If
	 * commit throws, for example after state has been saved, a fresh transaction repeats the
	 * replace and commits allowing state loss.
	 */
	protected void setFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.replace(R.id.container, fragment);
		try{
			fragmentTransaction.commit();
		}catch (Exception e){
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container, fragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Adds fragment on top of R.id.container with slide animations and records it on the back
	 * stack under "frag2", so a back press pops it. A failed commit is retried on the same
	 * transaction, allowing state loss.
	 */
	protected void addFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff,R.anim
				.defff,R.anim.right_out);
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.add(R.id.container, fragment);
		fragmentTransaction.addToBackStack("frag2");
		try{
			fragmentTransaction.commit();
		}catch (Exception e){
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	

	/**
	 * Reapplies the locale stored in shared preferences when state is saved;
	 * onRestoreInstanceState does the same on restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale
				(getApplicationContext()));
	}

	@Override
	public void onBackPressed() {
		// Value 1 means a webview fragment is on top, so back pops the back stack and returns to
		// state 0 instead of leaving the screen.
		if (positionn == 1) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(webview);
			fragmentManager.popBackStack();
			positionn = 0;
		} else {
			// The exit animation mirrors the one the home button uses.
			finish();
			if (main) {
				overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
			} else {
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale
				(getApplicationContext()));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is false only while paused; onStart and onResume set it back to true.
		RTA.Inforeground = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");

		// Repeats the refresh done in onDrawerClosed. onResume also runs right after onCreate, so
		// on first launch the counter is computed twice.
		try {
			notification_entities = CashUtils.GetNotificatios();
			if (notification_entities.size()>0){
				empty_notif.setVisibility(View.GONE);}
			else {
				empty_notif.setVisibility(View.VISIBLE);}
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
			// Rebuilds the static footer each time the screen comes back to the foreground.
			FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
		}catch (Exception ex){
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
	 * On tablets, looks up the four header buttons and their icons and gives each one a listener.
	 * Each listener builds a PopoverView of popover_moreinfo keyed by a name, sizes it from RTA's
	 * stored dimensions, anchors it to the tapped button inside R.id.rel and reports back to this
	 * activity. On phones nothing is set.
	 */
	private void Apply_tablet_View() {

		if (RTA.isTablet()) {
			System.out.println("UsefulLink.Apply_tablet_View :  used is tablet ");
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

					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), UsefulLink.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
					// The tapped icon is tinted grey while its popover is open;
					// popoverViewDidDismiss turns it back to white.
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(UsefulLink.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}
			});

			setting_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), UsefulLink.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(UsefulLink.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}
			});

			Personal_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), UsefulLink.this, RTA.getContext(), R.layout.popover_moreinfo);
					// Logged-in users get the logged-in height and guests get the guest height;
					// both use the same width.
					if (RTA.loggedin) {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
					} else {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
					}
					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(UsefulLink.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}
			});

			// main_menu is also clicked from code when the right drawer closes, so this popover
			// can open from there as well as from a tap.
			main_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), UsefulLink.this, RTA.getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));

					popoverView.setDelegate(UsefulLink.this); // optional - if you want to be notified when the popover has been dismissed

					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

				}
			});

		}

	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("UsefulLink.popoverViewWillShow");
		// Dims the screen behind every popover; popoverViewDidDismiss hides the shadow again.
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("UsefulLink.popoverViewDidShow");
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("UsefulLink.popoverViewWillDismiss");
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("UsefulLink.popoverViewDidDismiss");
		// Resets all four icons to white, because the activity does not track which popover was
		// open, then removes the shadow.
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		shadow.setVisibility(View.GONE);
	}
}
