/*
 * Runs the replace-vehicle-registration flow as an activity of four numbered steps (validate,
 * result, delivery, pay), with help screens on top. Each step is a fragment added over the
 * previous one. Those fragments move the flow forward by calling the ChangeReplaceVehicleView
 * methods. Each call records the step in position, highlights the matching step indicator and
 * pushes the fragment onto the back stack. onBackPressed reads position to pop one fragment and
 * move the indicator back a step. The activity also picks the English-style or Arabic header views
 * by the stored locale, wires tablet popover menus and keeps the notification drawer's counter and
 * empty-state view in step with CashUtils.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration;

import android.app.Activity;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeReplaceVehicleView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_delevery_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_pay_Fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_result_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens.RV_validate_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.TFN_help_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_validate_fra;

import java.util.ArrayList;

public class Replace_registeration extends Dashboard1 implements ChangeReplaceVehicleView {

	private CustomFontTextView header_text;
	private LayoutInflater inflater;
	private View contentView;
	private RelativeLayout main_header;
	private ImageView back, close;
	private RV_validate_fra RV_validate_fragment;
	private RV_result_fra RV_result_fragment;
	private RV_delevery_fra RV_delevery_fragment;
	private RV_pay_Fra RV_pay_Fragment;
	private FragmentTransaction fragmentTransaction;
	private RelativeLayout title_lay, title_lay_second, pager_indicator_rel;
	private LinearLayout indicator_linear, indicator_linear_ar;
	private RelativeLayout rel1, rel2, rel3, rel4, main_menu2;
	private ImageView _1_image, _2_image, _3_image, _4_image;
	private TextView _number_1, _number_2, _number_3, _number_4;
	private CustomFontTextView texttext;
	private ArrayList<Notification_item> notification_entities;
	public String plateNumberAuto;
	public String selected_type;
	public String platecodeid;
	private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
	private RelativeLayout more_info_menu, setting_menu, Personal_menu;
	private Buy_validate_fra buy_validate_fra;
	private FrameLayout sub_notifmenu;
	private RelativeLayout sub_close_noti, sub_menu;
	private TextView notification_counter,numberofnotifications;
	private ImageView notifbubble;
	private TFN_help_fra helpFra;

	/**
	 * Hides the keyboard for whatever view has focus. When no view is focused, getCurrentFocus
	 * returns null and the resulting exception is swallowed, so the call does nothing.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up the header and step-indicator views. These exist twice in the layout, once for
	 * left-to-right locales and once for Arabic. Each field points at the set for the stored
	 * locale, and only that set's indicator row is shown.
	 */
	private void findViews() {
		shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
		sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
		shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);
		sub_menu = (RelativeLayout) findViewById(R.id.menu);
		main_header = (RelativeLayout) contentView.findViewById(R.id.main_header);
		title_lay = (RelativeLayout) contentView.findViewById(R.id.title_lay);
		title_lay_second = (RelativeLayout) contentView.findViewById(R.id.title_lay_second);
		pager_indicator_rel = (RelativeLayout) contentView.findViewById(R.id.pager_indicator_rel);
		indicator_linear = (LinearLayout) contentView.findViewById(R.id.indicator_linear);
		indicator_linear_ar = (LinearLayout) contentView.findViewById(R.id.indicator_linear_ar);
		texttext = (CustomFontTextView) contentView.findViewById(R.id.texttext);
		// en, ru and hi share the left-to-right view ids, and ar uses the _ar ids. The lines after
		// both branches dereference back, close and header_text, so this method needs the stored
		// locale to be one of these four.
		if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("en") ||
				RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
				|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

			back = (ImageView) contentView.findViewById(R.id.back);
			close = (ImageView) contentView.findViewById(R.id.close);
			header_text = (CustomFontTextView) contentView.findViewById(R.id.header_text);
			rel1 = (RelativeLayout) contentView.findViewById(R.id.rel1);
			_1_image = (ImageView) contentView.findViewById(R.id._1_image);
			_number_1 = (TextView) contentView.findViewById(R.id._number_1);
			rel2 = (RelativeLayout) contentView.findViewById(R.id.rel2);
			_2_image = (ImageView) contentView.findViewById(R.id._2_image);
			_number_2 = (TextView) contentView.findViewById(R.id._number_2);
			rel3 = (RelativeLayout) contentView.findViewById(R.id.rel3);
			_3_image = (ImageView) contentView.findViewById(R.id._3_image);
			_number_3 = (TextView) contentView.findViewById(R.id._number_3);
			rel4 = (RelativeLayout) contentView.findViewById(R.id.rel4);
			_4_image = (ImageView) contentView.findViewById(R.id._4_image);
			_number_4 = (TextView) contentView.findViewById(R.id._number_4);
			indicator_linear.setVisibility(View.VISIBLE);
			indicator_linear_ar.setVisibility(View.GONE);
			indicator_linear.setVisibility(View.VISIBLE);
			indicator_linear_ar.setVisibility(View.GONE);

		} else if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("ar")) {

			back = (ImageView) contentView.findViewById(R.id.back_ar);
			close = (ImageView) contentView.findViewById(R.id.close_ar);
			header_text = (CustomFontTextView) contentView.findViewById(R.id.header_text_ar);
			rel1 = (RelativeLayout) contentView.findViewById(R.id.rel1_ar);
			_1_image = (ImageView) contentView.findViewById(R.id._1_image_ar);
			_number_1 = (TextView) contentView.findViewById(R.id._number_1_ar);
			rel2 = (RelativeLayout) contentView.findViewById(R.id.rel2_ar);
			_2_image = (ImageView) contentView.findViewById(R.id._2_image_ar);
			_number_2 = (TextView) contentView.findViewById(R.id._number_2_ar);
			rel3 = (RelativeLayout) contentView.findViewById(R.id.rel3_ar);
			_3_image = (ImageView) contentView.findViewById(R.id._3_image_ar);
			_number_3 = (TextView) contentView.findViewById(R.id._number_3_ar);
			rel4 = (RelativeLayout) contentView.findViewById(R.id.rel4_ar);
			_4_image = (ImageView) contentView.findViewById(R.id._4_image_ar);
			_number_4 = (TextView) contentView.findViewById(R.id._number_4_ar);
			indicator_linear.setVisibility(View.GONE);
			indicator_linear_ar.setVisibility(View.VISIBLE);
			indicator_linear.setVisibility(View.GONE);
			indicator_linear_ar.setVisibility(View.VISIBLE);

		}
		// Starting header state: plain title row visible, step indicator hidden. onCreate changes
		// this through ViewIndicator and ViewClose once the first step is shown.
		main_header.setVisibility(View.VISIBLE);
		header_text.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);
		pager_indicator_rel.setVisibility(View.GONE);
		title_lay.setVisibility(View.VISIBLE);
		title_lay_second.setVisibility(View.GONE);
	}

	/**
	 * true shows the step indicator together with the second title row, and false shows the plain
	 * title row without the indicator. The header itself stays visible either way. It is posted
	 * through runOnUiThread, so fragments may call it from any thread; on the UI thread it runs at
	 * once.
	 */
	private void ViewIndicator(final boolean view) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (view) {
					main_header.setVisibility(View.VISIBLE);
					pager_indicator_rel.setVisibility(View.VISIBLE);
					title_lay.setVisibility(View.GONE);
					title_lay_second.setVisibility(View.VISIBLE);
				} else {

					main_header.setVisibility(View.VISIBLE);
					pager_indicator_rel.setVisibility(View.GONE);
					title_lay.setVisibility(View.VISIBLE);
					title_lay_second.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Only on tablets, the four top-bar buttons open popovers instead of drawers. On phones the
	 * icon and menu fields set here stay unassigned.
	 */
	private void Apply_tablet_View() {
		if (RTA.isTablet()) {

			System.out.println("Replace_registeration.Apply_tablet_View :  used is tablet ");

			more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
			main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);
			icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
			icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
			icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
			icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);

			// Every popover uses this activity as its delegate. While it is open the tapped icon
			// is tinted grey, and popoverViewDidDismiss resets all four icons to white.
			more_info_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Replace_registeration.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(Replace_registeration.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);
				}
			});
			setting_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Replace_registeration.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(Replace_registeration.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);
				}
			});
			Personal_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Replace_registeration.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					// The personal popover is taller or shorter depending on whether RTA.loggedin
					// is set, using one of two stored heights.
					if (RTA.loggedin) {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
					} else {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
					}
					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(Replace_registeration.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);
				}
			});
			main_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Replace_registeration.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
					popoverView.setDelegate(Replace_registeration.this);
					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);
				}
			});
		} else {
			System.out.println("Replace_registeration.Apply_tablet_View :  used is Mobile ");

		}
	}

	/**
	 * Dims the screen behind any popover; the dim is removed again in popoverViewDidDismiss.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("Replace_registeration.popoverViewWillShow");
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("Replace_registeration.popoverViewDidShow");
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("Replace_registeration.popoverViewWillDismiss");
	}

	/**
	 * Resets every tablet icon at once, because this callback does not check which popover closed.
	 * It relies on the icon fields assigned in Apply_tablet_View.
	 */
	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("Replace_registeration.popoverViewDidDismiss");
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		shadow.setVisibility(View.GONE);
	}

	/**
	 * Builds the screen and starts the flow at step 1. The tablet or phone layout is inflated
	 * before the superclass onCreate, and it is attached to the inherited main_view only after
	 * that call returns. findViews must run before the title texts are set and before the
	 * listeners below, since they use its fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (RTA.isTablet()) {
			contentView = inflater.inflate(R.layout.activity_buy_plate_tab, null, false);
		} else {
			contentView = inflater.inflate(R.layout.activity_buy_plate, null, false);
		}
		super.onCreate(savedInstanceState);
		main_view.addView(contentView);

		findViews();

		// The same title goes into both title rows, so it stays correct whichever row
		// ViewIndicator or ViewClose shows.
		texttext.setText(getResources().getString(R.string.replaceVehicle_small));
		header_text.setText(getResources().getString(R.string.replaceVehicle_small));

		shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
		sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
		shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);
		// Tapping the close overlay hides it and closes the left (notification) drawer.
		// sub_notifmenu below does the reverse.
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
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		// Opens the right-hand drawer, dims the content and reports the open menu through
		// RTA.onMenuOpen. onDrawerClosed reports it closed again.
		sub_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE);

				RTA.onMenuOpen.menuOpen(true);
			}
		});
		// Home sets the dashboard pager index in RTA, starts Dashboard1 and finishes this
		// activity, so the flow is not kept behind the dashboard.
		RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent i = new Intent(Replace_registeration.this, Dashboard1.class);
				startActivity(i);
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
				finish();

			}
		});
		// The drawer id tells the two drawers apart: left_menu is the notification drawer and any
		// other drawer is the main navigator. Each opening sends its own analytics event.
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				if (drawerView.getId() == left_menu.getId()) {
					GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
				} else {

					GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
				}

			}

			// The close overlay is hidden whichever drawer closed.
			@Override
			public void onDrawerClosed(View drawerView) {

				sub_close_noti.setVisibility(View.GONE);

				// After the notification drawer closes, the counter is recomputed from the cache.
				// For example, 3 cached items hide the empty view and show "3" with the bubble,
				// while 0 shows the empty view and hides both. Any exception is only printed.
				if (drawerView.getId() == left_menu.getId()) {
					System.out.println("push , not in the notification closed   .....");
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
				} else {
					// Closing the main drawer clears the dim and the menu-open flag, then
					// programmatically taps main_menu.
					onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});

		// Runs after the drawer listener is registered and before the notification views are
		// looked up.
		Apply_tablet_View();


		/** here we retirve Notifications and changing UI **/
		try {
			// notifbubble and notification_counter are looked up inside this try, after the cache
			// read. If GetNotificatios throws, both stay null; the later refreshes in onResume and
			// onDrawerClosed dereference them inside their own try blocks.
			notification_entities = CashUtils.GetNotificatios();
			System.out.println("push , not and size : " + notification_entities.size());
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
			notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);
			// With no notifications this branch only logs, so the counter and bubble keep the
			// visibility they have in the layout. onResume then hides them explicitly.
			if (notification_entities.size() > 0) {
				System.out.println("push , not and size 1: " + notification_entities.size());
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				System.out.println("push , not and size 2: " + notification_entities.size());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			
		}

		// Back and close both go through onBackPressed, so they step back one screen rather than
		// always leaving the activity.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Step 1 starts at position 0. ViewIndicator(true) shows the indicator and second title
		// row, then ViewClose(true) switches back to the plain title row. On the UI thread both
		// run at once, so the result is indicator visible, title_lay visible, title_lay_second
		// gone.
		RV_validate_fragment = new RV_validate_fra();
		position = 0;
		ViewIndicator(true);
		ViewClose(true);
		select_indicator(1);
		// The first step replaces the container without a back-stack entry, so a back press at
		// position 0 finishes the activity instead of popping it.
		setFragment(RV_validate_fragment);

		try {
			// The footer is set up again in onResume; failures here are only printed.
			FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Recursively gives every non-EditText view in the tree a touch listener that hides the
	 * keyboard. The listener returns false, so the touch still reaches the view's normal handling.
	 * It replaces any touch listener already set on those views.
	 */
	@Override
	public void setupUI(View view) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(Replace_registeration.this);
					return false;
				}
			});
		}
		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	/**
	 * Only reapplies the stored locale to the application context; nothing is written to either
	 * bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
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
	 * Each return to the screen hides the keyboard, removes any leftover dim and recomputes the
	 * notification counter the same way onDrawerClosed does. This time the counter and bubble are
	 * hidden explicitly when the cache is empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			hideSoftKeyboard(this);
		} catch (Exception ex) {
		}

		shadow.setVisibility(View.GONE);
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
			FooterController.newInstance(this, contentView).SetUpView_StaticFooter(contentView);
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
	 * Swaps whatever is in R.id.container for the given fragment without adding to the back stack.
	 * onCreate uses it for the first step.
	 */
	protected void setFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.replace(R.id.container, fragment);
		// commit() throws once state has been saved. In that case the replace is redone on a new
		// transaction committed with commitAllowingStateLoss, which may drop the change if the
		// activity is later restored.
		try {
			fragmentTransaction.commit();

		} catch (Exception e) {
			try {
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.container, fragment);
				fragmentTransaction.commitAllowingStateLoss();
			} catch (Exception e1) {
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Adds the fragment on top of the current one in R.id.container, so the earlier step stays
	 * underneath, and records a back-stack entry named "frag2" that popBackStack in onBackPressed
	 * undoes. en, ru and hi slide in from the right; every other locale slides in from the left.
	 */
	protected void addFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
				|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
			fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
		} else {
			fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
		}
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.add(R.id.container, fragment);
		fragmentTransaction.addToBackStack("frag2");
		// When commit throws, a new transaction with the same animations, add and back-stack entry
		// is built and committed with commitAllowingStateLoss.
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			try {
				fragmentTransaction = fragmentManager.beginTransaction();
				if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
						|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
					fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
				} else {
					fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
				}
				fragmentTransaction.add(R.id.container, fragment);
				fragmentTransaction.addToBackStack("frag2");
				fragmentTransaction.commitAllowingStateLoss();
			} catch (Exception e1) {
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Same as addFragment but targets R.id.container_big, which the help screens use. Here the
	 * left-slide animation is set only for ar, so a locale outside en, ru, hi and ar gets no
	 * custom animation.
	 */
	protected void addFragment_big(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
				|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
			fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
		} else if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("ar")) {
			fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
		}
		fragmentTransaction.isAddToBackStackAllowed();
		fragmentTransaction.add(R.id.container_big, fragment);
		fragmentTransaction.addToBackStack("frag2");
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			try {
				fragmentTransaction = fragmentManager.beginTransaction();
				if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
						|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
					fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
				} else if (RTA.getSharePrefrenceLocale(Replace_registeration.this).equalsIgnoreCase("ar")) {
					fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.defff, R.anim.defff, R.anim.left_out);
				}
				fragmentTransaction.add(R.id.container_big, fragment);
				fragmentTransaction.addToBackStack("frag2");
				fragmentTransaction.commitAllowingStateLoss();
			} catch (Exception e1) {
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Highlights step index (1 to 4): that step's number turns red and gets the selected drawable,
	 * and the other three turn grey and unselected. Any other index changes nothing.
	 */
	private void select_indicator(final int index) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (index == 1) {
					_number_1.setTextColor(Color.parseColor("#ee0000"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable.border_from_one_side_selected_green);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable._image_unselected);
				} else if (index == 2) {
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#ee0000"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable.border_from_one_side_selected_green);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable._image_unselected);
				} else if (index == 3) {
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#ee0000"));
					_number_4.setTextColor(Color.parseColor("#cecece"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable.border_from_one_side_selected_green);
					_4_image.setImageResource(R.drawable._image_unselected);
				} else if (index == 4) {
					_number_1.setTextColor(Color.parseColor("#cecece"));
					_number_2.setTextColor(Color.parseColor("#cecece"));
					_number_3.setTextColor(Color.parseColor("#cecece"));
					_number_4.setTextColor(Color.parseColor("#ee0000"));
					_1_image.setImageResource(R.drawable._image_unselected);
					_2_image.setImageResource(R.drawable._image_unselected);
					_3_image.setImageResource(R.drawable._image_unselected);
					_4_image.setImageResource(R.drawable.border_from_one_side_selected_green);
				}
			}
		});
	}

	/**
	 * Current screen, read by onBackPressed: 0 validate, 1 result, 2 delivery, 3 pay, 10 general
	 * help, 11 help for a delivery option.
	 */
	int position = 0;

	/**
	 * Opens help screens. For pos 11, params must be an Object[] whose first element is a String:
	 * "1", "2" or "3" picks collection-centre, courier or registered-mail text, each a heading and
	 * a detail string joined by a blank line. Any other string adds no fragment, but position
	 * still becomes 11. pos 10 shows the general help. Other values only store pos in position.
	 */
	@Override
	public void ChangeViewTo(int pos, boolean value, Object params) {
		position = pos;
		if (position == 11) {
			String help = (String) ((Object[]) params)[0];

			if (help.equalsIgnoreCase("1")) {
				helpFra = new TFN_help_fra(getResources().getString(R.string.replaceVehicle_small), getResources().getString(R.string.collection) + "\n\n" + getResources().getString(R.string.collection_if_holiday));
				addFragment_big(helpFra);
			} else if (help.equalsIgnoreCase("2")) {
				helpFra = new TFN_help_fra(getResources().getString(R.string.replaceVehicle_small), getResources().getString(R.string.courier) + "\n\n" + getResources().getString(R.string.your_document));
				addFragment_big(helpFra);
			} else if (help.equalsIgnoreCase("3")) {
				helpFra = new TFN_help_fra(getResources().getString(R.string.replaceVehicle_small), getResources().getString(R.string.Registered_mail) + "\n\n" + getResources().getString(R.string.registered_you_will));
				addFragment_big(helpFra);
			}

		} else if (position == 10) {
			helpFra = new TFN_help_fra(getResources().getString(R.string.replaceVehicle_small));
			addFragment_big(helpFra);
		}
	}

	/**
	 * Moves from validation to step 2. pos and licenseID are not used; the vehicle and traffic
	 * file number go to the result fragment.
	 */
	@Override
	public void ChangeViewToResultScsreen(int pos, String TrafficFileNumber, String licenseID, UserVehicleItem CuerrentUserVehicle) {
		RV_result_fragment = new RV_result_fra(CuerrentUserVehicle, TrafficFileNumber);
		ViewIndicator(true);
		select_indicator(2);
		position = 1;
		addFragment(RV_result_fragment);
	}

	/**
	 * Step 3: the courier and collection-centre lists, xml, transaction id and traffic file number
	 * are passed straight to the delivery fragment.
	 */
	@Override
	public void ChangeViewToDeleveryScreen(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN) {
		position = 2;
		RV_delevery_fragment = new RV_delevery_fra(courier, collection, xml, transid, TFN);
		ViewIndicator(true);
		select_indicator(3);
		addFragment(RV_delevery_fragment);
	}

	/**
	 * Step 4: pos is not used, and the payment data goes straight to the pay fragment.
	 */
	@Override
	public void ChangeViewToPayScreen(int pos, String xml, String Token, String SPTRN, String TransactionId, String TFN) {
		position = 3;
		RV_pay_Fragment = new RV_pay_Fra(xml, Token, SPTRN, TransactionId, TFN);
		select_indicator(4);
		ViewIndicator(true);
		addFragment(RV_pay_Fragment);
	}

	/**
	 * Steps back one screen using position, and popBackStack undoes the most recent add. For
	 * example, from pay (3) the indicator moves to 3 and position to 2; the next presses give 2/1,
	 * then 1/0 with the plain title restored, then the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		// Closing a delivery-option help screen always sets position to 3, whichever step opened
		// it.
		if (position == 11) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(helpFra);
			fragmentManager.popBackStack();
			position = 3;
		} else if (position == 10) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(helpFra);
			select_indicator(1);
			ViewIndicator(true);
			fragmentManager.popBackStack();
			position = 0;
		} else if (position == 3) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(RV_pay_Fragment);
			select_indicator(3);
			ViewIndicator(true);
			fragmentManager.popBackStack();
			position = 2;
		} else if (position == 2) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(RV_delevery_fragment);
			select_indicator(2);
			ViewIndicator(true);
			fragmentManager.popBackStack();
			position = 1;
		} else if (position == 1) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(RV_result_fragment);
			ViewIndicator(true);
			select_indicator(1);
			ViewClose(true);
			fragmentManager.popBackStack();
			position = 0;
		} else if (position == 0) {
			finish();
			overridePendingTransition(R.anim.defff, R.anim.bottom_out);
		}
	}

	/**
	 * Header switch the other way round from ViewIndicator, and it leaves pager_indicator_rel
	 * untouched: true shows the plain title row, false the second title row. It also runs through
	 * runOnUiThread.
	 */
	private void ViewClose(final boolean view) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (view) {
					main_header.setVisibility(View.VISIBLE);

					title_lay.setVisibility(View.VISIBLE);
					title_lay_second.setVisibility(View.GONE);
				} else {
					main_header.setVisibility(View.VISIBLE);
					title_lay.setVisibility(View.GONE);
					title_lay_second.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
