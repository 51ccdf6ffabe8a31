/*
 * Shows a screen of static text cards inside the dashboard frame that the base class builds, by
 * inflating its own tablet or phone layout into the inherited main_view. onCreate inflates the
 * content, calls super.onCreate, then wires the left notification drawer, the right menu drawer,
 * the tablet popover icons and the list adapter. The notification badge is recomputed from
 * CashUtils.GetNotificatios in onCreate, in onResume and whenever the left drawer closes. Popover
 * delegate callbacks show and hide the shared shadow and reset the icon tints.
 * onConfigurationChanged reapplies the stored locale and may launch Madinati depending on device
 * type and rotation.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.landscapeScreens.Madinati.Madinati;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

public class HowToPayFinesActivity extends com.cysaria.rtadubai.MainDashboard.Dashboard1 {

	/**
	 * List filled in onCreate with a single StaticTextContentItem through howToPayFinesAdapter.
	 */
	ListView how_to_pay_fines_list;
	private LayoutInflater inflater;
	com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter howToPayFinesAdapter;
	ImageView backimage;

	/**
	 * Menu containers and icons are assigned only by Apply_tablet_View on tablets, so on phones
	 * they stay null.
	 */
	private RelativeLayout Personal_menu;
	private RelativeLayout more_info_menu;
	private RelativeLayout setting_menu;
	private RelativeLayout main_menu2;
	private ImageView icon_info;
	private ImageView icon_personal;
	private ImageView icon_setting;
	private ImageView icon_mainMenu;

	/**
	 * Notification drawer controls; sub_close_noti is shown only while the left drawer is open and
	 * hides it again on tap.
	 */
	FrameLayout sub_notifmenu;
	RelativeLayout sub_menu;
	RelativeLayout sub_close_noti;
	private TextView notification_counter;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Latest notification list; its size drives notification_counter, notifbubble and the
	 * inherited empty_notif marker.
	 */
	private ArrayList<Notification_item> notification_entities;
	private ImageView notifbubble;
	private TextView numberofnotifications;

	/**
	 * Root of the inflated content layout; most lookups go through it, so it must be inflated and
	 * added before any findViewById on it.
	 */
	private View v;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The configuration change can replace the active locale, so the language saved in shared
		// preferences is applied again before anything else reacts.
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

		// Three branches decide which rotations hand off to Madinati: phones and tablets in mobile
		// behavior react to ROTATION_270 and ROTATION_90, other tablets react to ROTATION_0 and
		// ROTATION_180, and any other rotation clears the orientation lock.
		if (RTA.isTablet()) {
			if (RTA.isMobileBehavior) {
				int rotation = getWindowManager().getDefaultDisplay().getRotation();

				if (rotation == Surface.ROTATION_270) {
					// This screen is locked to portrait before Madinati is launched, and the
					// "side" extra tells Madinati which rotation caused it: 1 for ROTATION_270, 0
					// for ROTATION_90.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
					// NEW_TASK is needed because the start call goes through the application
					// context rather than the activity.
					Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					Madinti.putExtra("side", 1);
					getApplicationContext().startActivity(Madinti);

				} else if (rotation == Surface.ROTATION_90) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
					Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Madinti.putExtra("side", 0);
					getApplicationContext().startActivity(Madinti);
				} else

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} else {
				int rotation = getWindowManager().getDefaultDisplay().getRotation();

				if (rotation == Surface.ROTATION_0) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
					Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// In this branch ROTATION_0 sends side 1 and ROTATION_180 sends side 0.
					Madinti.putExtra("side", 1);
					getApplicationContext().startActivity(Madinti);

				} else if (rotation == Surface.ROTATION_180) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
					Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					Madinti.putExtra("side", 0);
					getApplicationContext().startActivity(Madinti);

				}

				else

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			}
		} else {
			int rotation = getWindowManager().getDefaultDisplay().getRotation();

			if (rotation == Surface.ROTATION_270) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
				Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				Madinti.putExtra("side", 1);
				getApplicationContext().startActivity(Madinti);

			} else if (rotation == Surface.ROTATION_90) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				Intent Madinti = new Intent(HowToPayFinesActivity.this, Madinati.class);
				Madinti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Madinti.putExtra("side", 0);
				getApplicationContext().startActivity(Madinti);
			}

			else

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// Keeps the stored locale in force across state save and restore, in the same way as
		// onConfigurationChanged.
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
	}

	/**
	 * Must run after v is added to main_view, and before any popover is dismissed, because
	 * popoverViewDidDismiss tints the icons found here. main_menu is the inherited field, so the
	 * right drawer's close handler reaches the listener attached below.
	 */
	private void Apply_tablet_View() {
		if (RTA.isTablet()) {
			System.out.println("HowToPayFinesActivity.Apply_tablet_View :  used is tablet ");

			more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);

			main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

			icon_info = (ImageView) v.findViewById(R.id.icon_info);
			icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
			icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
			icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

			// Each tablet menu listener follows the same order: build a PopoverView with its key
			// and popover_moreinfo layout, size it from RTA constants, tint the icon, register
			// this activity as delegate, then show it inside R.id.rel anchored to the tapped
			// view's frame.
			more_info_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), HowToPayFinesActivity.this,
							RTA.getContext(), R.layout.popover_moreinfo);

					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
					// The tint marks the icon as active while its popover is open;
					// popoverViewDidDismiss sets it back to #ffffff.
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(HowToPayFinesActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView,
							com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView.getFrameForView(v),
							1, true);

				}
			});
			setting_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), HowToPayFinesActivity.this,
							RTA.getContext(), R.layout.popover_moreinfo);

					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(HowToPayFinesActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView,
							com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView.getFrameForView(v),
							1, true);

				}
			});
			Personal_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), HowToPayFinesActivity.this,
							RTA.getContext(), R.layout.popover_moreinfo);
					// The personal popover needs a different height for a logged-in user than for
					// a guest, because the two show different content.
					if (RTA.loggedin)
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
					else
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(HowToPayFinesActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView,
							com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView.getFrameForView(v),
							1, true);

				}
			});
			main_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

					PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), HowToPayFinesActivity.this,
							RTA.getContext(), R.layout.popover_moreinfo);

					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
					popoverView.setDelegate(HowToPayFinesActivity.this);

					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.showPopoverFromRectInViewGroup(rootView,
							com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView.getFrameForView(v),
							1, true);
				}
			});

		} else {
			System.out.println("HowToPayFinesActivity.Apply_tablet_View :  used is Mobile ");
		}

	}

	/**
	 * The delegate callbacks pair up: WillShow shows the shared shadow and DidDismiss hides it, so
	 * the dimming lasts for the popover's whole lifetime.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("HowToPayFinesActivity.popoverViewWillShow");
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("HowToPayFinesActivity.popoverViewDidShow");

	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("HowToPayFinesActivity.popoverViewWillDismiss");

	}

	/**
	 * Resets all four icons, not only the one tapped, because the callback does not check which
	 * popover closed.
	 */
	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("HowToPayFinesActivity.popoverViewDidDismiss");

		// return color to images
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));

		shadow.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is inflated before super.onCreate, and added to main_view only after
		// it, because main_view exists only once the base class has run.
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (RTA.isTablet())
			v = inflater.inflate(R.layout.activity_how_to_pay_fines_tab, null, false);
		else
			v = inflater.inflate(R.layout.activity_how_to_pay_fines, null, false);

		super.onCreate(savedInstanceState);
		main_view.addView(v);

		// after reatque the line above v be ready to be use
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);

		// sub_notifmenu and sub_menu are looked up in the whole window rather than in v, so they
		// can resolve to views in the base layout.
		sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
		sub_close_noti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		sub_menu = (RelativeLayout) findViewById(R.id.menu);

		sub_notifmenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);

			}
		});

		// Opening the right drawer also shows the shadow and records the open state through
		// RTA.onMenuOpen; onDrawerClosed clears both.
		sub_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE); // should be visible here
				RTA.onMenuOpen.menuOpen(true); // menu is open tack this flage

			}
		});

		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {

				// Drawers are told apart by comparing view ids with left_menu, the notification
				// drawer, and each opening is reported to GTM under a different navigator event.
				if (drawerView.getId() == left_menu.getId())
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
				else
					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				sub_close_noti.setVisibility(View.GONE);

				// Closing the notification drawer recounts notifications. With 3 cached items,
				// empty_notif is hidden and the counter shows "3" with its bubble; with 0,
				// empty_notif shows and the counter and bubble are hidden.
				if (drawerView.getId() == left_menu.getId()) {
					// here we are in the notification
					System.out.println("push , not in the notification closed   .....");
					try {
						notification_entities = CashUtils.GetNotificatios();

						if (notification_entities.size() > 0)
							empty_notif.setVisibility(View.GONE);
						else
							empty_notif.setVisibility(View.VISIBLE);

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
					// Closing any other drawer clears the menu-open flag and the shadow, then
					// simulates a tap on main_menu. On tablets this fires the mainMenu popover
					// listener from Apply_tablet_View.
					onMenuOpen.menuOpen(false); // tack the menu open status
					// flage
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}

			}
		});

		// Runs after the drawer listener is installed and after v is attached, so the tablet
		// lookups find their views.
		Apply_tablet_View();
		how_to_pay_fines_list = (ListView) v.findViewById(R.id.how_to_pay_fines_list);

		backimage = (ImageView) v.findViewById(R.id.backimage);

		StaticTextContentItem item;
		ArrayList<StaticTextContentItem> my_list = new ArrayList<StaticTextContentItem>();
		item = new StaticTextContentItem(
				"Types of driving license in Dubai:",
				"Several options are available upon your request to choose the desired type of driving license depending on your needs and interests.\nTerms & conditions, testing along with the training program will be specified based on the chosen type of driving license that differ from one to another. The types of driving license are as follows:\n"
						+ "\u2022\tLight Vehicle\n" + "\u2022\tHeavy Vehicle\n" + "\u2022\tLight Bus\n" + "\u2022\tHeavy Bus\n"
						+ "\u2022\tMotorcycle\n" + "\u2022\tLight Mechanical Device\n" + "\u2022\tHeavy Mechanical Device\n");

		my_list.add(item);

		howToPayFinesAdapter = new com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter(HowToPayFinesActivity.this, my_list);
		how_to_pay_fines_list.setAdapter(howToPayFinesAdapter);
		try {

			// add notification to the notification menu
			notification_entities = CashUtils.GetNotificatios();
			System.out.println("push , not and size : " + notification_entities.size());
			// The counter and bubble views are looked up only inside this try block, after the
			// list is read. If GetNotificatios throws, they stay null and every later refresh
			// falls into its catch.
			if (notification_entities.size() > 0)
				empty_notif.setVisibility(View.GONE);
			else
				empty_notif.setVisibility(View.VISIBLE);

			notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
			notification_counter = (TextView) v.findViewById(R.id.notification_counter);

			// When there are no notifications, onCreate leaves the counter and bubble with the
			// visibility set in the layout; onResume hides them shortly afterwards.
			if (notification_entities.size() > 0) {
				System.out.println("push , not and size 1: " + notification_entities.size());
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else
				System.out.println("push , not and size 2: " + notification_entities.size());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes both drawers when the screen stops, so it is never shown again with a drawer
		// open.
		mDrawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		// Finishes directly instead of calling super, so that the custom exit animation can be
		// applied right after.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is set false here and true in onStart and onResume, so it reflects
		// whether this screen is visible.
		com.cysaria.rtadubai.RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.cysaria.rtadubai.RTA.Inforeground = true;

		// Refreshes the count when returning, since notifications may have arrived while paused.
		try // just in case no notif or some thing
		{
			System.out.println("push , not in the resume  .....");

			// Uses the same recount as the left drawer's close handler, and relies on the counter
			// and bubble views assigned in onCreate.
			notification_entities = CashUtils.GetNotificatios();
			if (notification_entities.size() > 0)
				empty_notif.setVisibility(View.GONE);
			else
				empty_notif.setVisibility(View.VISIBLE);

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

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("push , not onStart true");
		com.cysaria.rtadubai.RTA.Inforeground = true;

	}

}
