/*
 * Shows a terms-of-use screen inside the inherited dashboard shell. onCreate inflates a phone or
 * tablet layout into main_view and fills it one of two ways: for the en, ru and hi locales it uses
 * hard-coded English text whose section headings are set in a bold typeface, and for every other
 * locale it loads a bundled HTML asset in a WebView. onCreate also wires the left notification
 * drawer and the right menu drawer. On tablets it adds anchored PopoverViews whose delegate
 * callbacks, handled here, tint the menu icons and toggle the shared shadow overlay. Boolean
 * intent extras decide which back header, if any, appears. onCreate, onResume and onDrawerClosed
 * each recount the cached notifications to update the badge and empty marker, while onStart,
 * onResume and onPause keep RTA.Inforeground in step with visibility.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.RTAInformationDelegte;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.RTAServicesModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Activity built on Dashboard1, from which it takes main_view, shadow, mDrawerLayout, left_menu,
 * main_menu and empty_notif. It implements RTAInformationDelegte, so getInformationOnSuccess and
 * getInformationFailuer can deliver terms text into the term view. It also receives the popover
 * show and dismiss callbacks, because each tablet listener passes this activity as the PopoverView
 * delegate.
 */
public class RTA_termAndConditions extends Dashboard1 implements RTAInformationDelegte {
	/**
	 * Tablet-only menu containers. They are looked up and given listeners only inside
	 * Apply_tablet_View, so on phones they stay null.
	 */
	private RelativeLayout setting_menu, Personal_menu, more_info_menu;
	/**
	 * Icons tinted grey while their popover is open and reset to white in popoverViewDidDismiss.
	 * Like the containers above, they are assigned only on tablets.
	 */
	private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
	/**
	 * Obtained from the system service at the start of onCreate and used once, to inflate the
	 * screen layout.
	 */
	private LayoutInflater inflater;
	/**
	 * Root of the inflated layout. Most lookups go through it rather than through the activity,
	 * and FooterController is handed the same view in onCreate and onResume.
	 */
	private View v;

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		// Mirrors onSaveInstanceState: the superclass restores first, then the stored preference
		// locale is applied again.
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

	}

	/**
	 * apply tablet view if running on a tablet
	 */
	private void Apply_tablet_View() {
		// Every lookup and listener here runs only when RTA.isTablet() is true. On phones the same
		// buttons keep the drawer-based behaviour set up earlier in onCreate.
		if (RTA.isTablet()) {
			System.out
					.println("RTA_termAndConditions.Apply_tablet_View :  used is tablet ");
			more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
			setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout) v
					.findViewById(R.id.personal_menu);
			main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

			icon_info = (ImageView) v.findViewById(R.id.icon_info);

			icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
			icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
			icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

			// All four listeners follow the same steps. Each finds the R.id.rel FrameLayout and
			// builds a PopoverView with its own tag ("info", "setting", "personal" or "mainMenu")
			// and the popover_moreinfo layout. It sizes the popover from static RTA dimensions,
			// greys its icon, makes this activity the delegate, and shows the popover anchored to
			// the tapped view.
			more_info_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popover host comes from the activity's view tree, not from v. Inside
					// these listeners, the parameter v shadows the field v and refers to the
					// clicked button.
					FrameLayout rootView = (FrameLayout) RTA_termAndConditions.this
							.findViewById(R.id.rel);
					final PopoverView popoverView = new PopoverView("info",
							RTA_termAndConditions.this
									.getSupportFragmentManager(),
							RTA_termAndConditions.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(
							RTA.popover_more_info_width,
							RTA.popover_more_info_height));
					// The grey tint marks which button owns the open popover.
					// popoverViewDidDismiss undoes it for all four icons at once.
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

					// The delegate is assigned before the show call, so any callback raised while
					// showing already reaches this activity.
					popoverView.setDelegate(RTA_termAndConditions.this);
					// getFrameForView takes the tapped button's frame, so the popover points at
					// whichever menu button was pressed. The trailing arguments are identical in
					// all four listeners.
					popoverView.showPopoverFromRectInViewGroup(rootView,
							PopoverView.getFrameForView(v),
							1, true);

				}
			});
			setting_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) RTA_termAndConditions.this
							.findViewById(R.id.rel);
					final PopoverView popoverView = new PopoverView("setting",
							RTA_termAndConditions.this
									.getSupportFragmentManager(),
							RTA_termAndConditions.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(
							RTA.popover_settings_width,
							RTA.popover_settings_height));

					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(RTA_termAndConditions.this);
					popoverView.showPopoverFromRectInViewGroup(rootView,
							PopoverView.getFrameForView(v),
							1, true);
				}
			});
			Personal_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) RTA_termAndConditions.this
							.findViewById(R.id.rel);

					final PopoverView popoverView = new PopoverView("personal",
							RTA_termAndConditions.this
									.getSupportFragmentManager(),
							RTA_termAndConditions.this, RTA.getContext(),
							R.layout.popover_moreinfo);

					// The personal popover keeps the same width but takes its height from the
					// login state. With RTA.loggedin true it uses
					// popover_personal_height_loggedin; otherwise it uses the guest height.
					if (RTA.loggedin) {
						popoverView.setContentSizeForViewInPopover(new Point(
								RTA.popover_personal_width,
								RTA.popover_personal_height_loggedin));

					} else {
						popoverView.setContentSizeForViewInPopover(new Point(
								RTA.popover_personal_width,
								RTA.popover_personal_height_guest));
					}

					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.setDelegate(RTA_termAndConditions.this);

					popoverView.showPopoverFromRectInViewGroup(rootView,
							PopoverView.getFrameForView(v),
							1, true);

				}
			});
			// main_menu is not declared in this class; it is the inherited field, which
			// onDrawerClosed also clicks programmatically. Here the delegate is set before the
			// tint, unlike in the other three listeners, but both steps still happen before the
			// popover is shown.
			main_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FrameLayout rootView = (FrameLayout) RTA_termAndConditions.this
							.findViewById(R.id.rel);
					final PopoverView popoverView = new PopoverView("mainMenu",
							RTA_termAndConditions.this
									.getSupportFragmentManager(),
							RTA_termAndConditions.this, RTA.getContext(),
							R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(
							RTA.popover_mainMenu_width,
							RTA.popover_mainMenu_height));

					popoverView.setDelegate(RTA_termAndConditions.this);
					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.showPopoverFromRectInViewGroup(rootView,
							PopoverView.getFrameForView(v),
							1, true);

				}
			});

		}
	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out
				.println("RTA_termAndConditions.popoverViewWillShow");
		// The shadow overlay raised here is the same view that the right-drawer handler in
		// onCreate shows and hides. Whichever closes last leaves it GONE.
		shadow.setVisibility(View.VISIBLE);

	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		// Only logs; nothing in the screen changes once the popover is visible.
		System.out.println("RTA_termAndConditions.popoverViewDidShow");

	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		// No state is restored at this stage; icons and shadow are reset only after the dismissal
		// finishes, in popoverViewDidDismiss.
		System.out
				.println("RTA_termAndConditions.popoverViewWillDismiss");

	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("RTA_termAndConditions.popoverViewDidDismiss");

		// The view argument is not checked, so every icon returns to white whichever popover
		// closed. This is consistent with only one popover being open at a time.
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		// Hides the overlay raised in popoverViewWillShow, completing the show/dismiss pair.
		shadow.setVisibility(View.GONE);

	}

	/**
	 * sub_close_noti is an overlay made visible while the notification drawer is open; tapping it
	 * closes that drawer. sub_menu opens the right drawer.
	 */
	private RelativeLayout sub_close_noti, sub_menu;
	/**
	 * Holds the terms text. It is assigned only in the en/ru/hi branch of onCreate, and
	 * getInformationOnSuccess later writes fetched text into it.
	 */
	private CustomFontTextView term;
	/**
	 * Most recent list returned by CashUtils.GetNotificatios. It is replaced on every refresh, and
	 * its size alone drives the badge and the empty marker.
	 */
	private ArrayList<Notification_item> notification_entities;
	/**
	 * notification_counter shows the count as text next to the notifbubble image. Both are looked
	 * up in onCreate.
	 */
	private TextView notification_counter, numberofnotifications;
	private ImageView notifbubble;
	private ProgressDialog progress;
	/**
	 * Latest terms string from rtaServicesModel, written by both information callbacks.
	 */
	private String term_and_cond;
	private RTAServicesModel rtaServicesModel;
	/**
	 * Found through the activity rather than v; tapping it opens the left notification drawer.
	 */
	private FrameLayout sub_notifmenu;

	/**
	 * setup views on create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The tablet layout must also contain the menu and icon ids used by Apply_tablet_View. The
		// phone layout needs only the ids that onCreate looks up for both device types.
		if (RTA.isTablet())
			v = inflater.inflate(R.layout.activity_rta_term_and_conditions_tab,
					null, false);
		else
			v = inflater.inflate(R.layout.activity_rta_term_and_conditions,
					null, false);
		// v is inflated before super.onCreate, but main_view is used only after super.onCreate
		// returns, on the next line, where v becomes the dashboard's content.
		super.onCreate(savedInstanceState);

		/**
		 * add the view to Dashboard main view
		 */
		main_view.addView(v);
		// Points the inherited shadow field at this layout's overlay, which the popover callbacks
		// and the right-drawer handlers toggle.
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);

		RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
		// Home sets the shared RTA.pager_index to the dashboard fragment index and starts
		// Dashboard1 with a left-in/right-out animation. It then finishes this activity, so back
		// does not return to the terms screen.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent i = new Intent(RTA_termAndConditions.this,
						Dashboard1.class);
				startActivity(i);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				finish();
			}
		});

		sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
		shadow = (RelativeLayout) v.findViewById(R.id.shadow);
		sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
		// The close overlay hides itself before closing the left drawer. onDrawerClosed hides it
		// again, which also covers the drawer being swiped shut.
		sub_close_noti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		sub_menu = (RelativeLayout) findViewById(R.id.menu);

		// The overlay is shown together with opening the left drawer, so it is visible for as long
		// as the drawer is open.
		sub_notifmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		// Opening the right drawer also raises the shadow and reports menuOpen(true);
		// onDrawerClosed reverses both. Apply_tablet_View runs after this, so on tablets, where
		// more_info_menu is this same view, its popover listener replaces this one, because a View
		// keeps a single OnClickListener.
		sub_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE);
				RTA.onMenuOpen.menuOpen(true);
			}
		});
		// setDrawerListener keeps a single listener, so this one replaces any listener set earlier
		// on mDrawerLayout, including one set by the superclass.
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Drawers are told apart by comparing ids with left_menu. Every other drawer is
				// treated as the main navigator.
				if (drawerView.getId() == left_menu.getId()) {
					// Opening a drawer passes a fixed label string to GTM: "Notification" for the
					// left drawer and "My Dashboards" for any other.
					GTM.newInstance(RTA.getContext())
							.Push_Notification_Navigator("Notification");
				} else {
					GTM.newInstance(RTA.getContext())
							.Push_Humburger_MainNavigator("My Dashboards");
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Runs for both drawers, so the close overlay never stays visible after any drawer
				// closes.
				sub_close_noti.setVisibility(View.GONE);
				// When the notification drawer closes, the empty marker and badge are refreshed
				// from the cache because notifications may have been read while it was open. The
				// badge is hidden again when the count drops to zero.
				if (drawerView.getId() == left_menu.getId()) {
					System.out
							.println("push , not in the notification closed   .....");
					// A failure in the cache read or the view updates is only printed; the badge
					// then keeps whatever state it had before the drawer closed.
					try {
						notification_entities = CashUtils
								.GetNotificatios();
						if (notification_entities.size() > 0) {
							empty_notif.setVisibility(View.GONE);
						} else {
							empty_notif.setVisibility(View.VISIBLE);
						}

						/**
						 * update number of notification
						 */
						if (notification_entities.size() > 0) {
							// Example: three cached items set the counter text to "3" and make
							// both counter and bubble visible. An empty list hides both views.
							notification_counter.setText(""
									+ notification_entities.size());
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
					// For the right drawer, menuOpen(false) is called and the shadow hidden before
					// main_menu.performClick(). That click fires main_menu's current listener,
					// which on tablets is the mainMenu popover set in Apply_tablet_View.
					onMenuOpen.menuOpen(false);
					shadow.setVisibility(View.GONE);
					main_menu.performClick();
				}
			}
		});

		/**
		 * apply tablet view to some menu buttons
		 */
		Apply_tablet_View();

		/**
		 * view content from HTML or text
		 */
		if (RTA.getSharePrefrenceLocale(getApplicationContext())
				.equalsIgnoreCase("en")
				|| RTA.getSharePrefrenceLocale(RTA.getContext())
				.equalsIgnoreCase("ru")
				|| RTA.getSharePrefrenceLocale(RTA.getContext())
				.equalsIgnoreCase("hi")) {
			// The stored locale is compared case-insensitively, and en, ru and hi all receive the
			// same English text below.
			term = (CustomFontTextView) v.findViewById(R.id.terms_textView);
			// The headings in this text must stay exactly as written, because the span code below
			// finds them by literal indexOf and uses fixed lengths.
			term.setText("In addition to the provisions of this agreement, browsing this application shall also be subject to the federal laws of the United Arab Emirates, local laws of the emirate of Dubai, and international conventions to which the UAE is party.\n\nTherefore, the application user shall not be entitled to use the logo of the RTA or the contents of its application, which are subject to intellectual property rights applicable in the UAE and the international conventions made in this regard, without a proper consent from the RTA, and adopting the proper course of action set for this practice.\n\nAmendment: \n\n RTA may amend the terms & conditions of this agreement, provided a notice to this effect shall be displayed on this application. Amendments shall take effect once made.\n\nYour recurrent browsing of the application, following introduction of those amendments, shall be construed as endorsement of those amendments.\n\nYou have therefore got to visit this application regularly to review the terms & conditions of use.\n\nRequired conduct:\n\n you agree to access and use the application only for lawful purposes, and that you are fully aware of all laws, statutes, rules and regulations pertaining to your use of the application.\n\nBy accessing the application, you agree that you will not:\n\n\t- Use the logo of the RTA and/or the contents of its application without a proper consent from the RTA and adopting the proper course of action set for this practice.\n\t- Use the application to commit a crime or encourage others to engage in any conduct which would constitute a criminal offense or give rise to civil liability.\n\t- Post or transmit any discriminatory, libelous, harassing, defamatory, obscene, pornographic, or otherwise unlawful content against any party.\n\t- Use the application to impersonate other parties or entities.\n\t- Use the application to upload any content that contains a software virus, \"Trojan horse\" or any other computer code, files, or programs that may alter, damage, or interrupt the functionality of the application or the hardware or software of any other person who accesses the application.\n\t- Upload, post, email, or otherwise transmit any materials that you do not have a right to transmit under any law or under a contractual relationship;- Alter, damage, or delete any content posted on the application.\n\t- Disrupt the normal flow of communication in any way.\n\t- Claim a relationship with or represent any business, association, or other organization with which you are not authorized to claim such a relationship or represent.\n\t- Post or transmit any unsolicited advertising, promotional materials, or other forms of solicitation.\n\t- Post any material that infringes upon or violates the intellectual property rights of another; or\n\t- Collect or store personal information about others.\n\t- By using the application, user ensures his\\her acknowledgement that the RTA has the legal right and ability to access his\\her smartphone, digital camera, notebook, and access different application within them.\n\nRegistration:\n\nCertain portions of the application are limited to registered users and/or allow a user to request support or services online by entering personal information.\n\nYou agree that any information provided to us in these areas will be complete and accurate, that you will not register under the name of, nor attempt to enter the application under the name of, another person, and that you will not adopt a user name that RTA, in its sole discretion, deems offensive.\n\nTermination of use:\n\nRTA may, in its sole discretion, terminate or suspend your access to or use of this application without a prior notice for your violation of these terms and conditions or laws applicable in the UAE, or for other conduct which RTA, in its sole discretion, believes is breaching international agreements and conventions or harmful to others.\n\nIn the event of termination, you will no longer be authorized to access the application, and RTA will use any means possible to enforce this termination.\n\nOther application links:\n\nSome links on the application lead to applications that are not operated by RTA.\n\nRTA does not control these applications nor do we review or control their content. RTA provides these links to users for convenience.\n\nThese links are not an endorsement of products, services, or information, and do not imply an association between RTA and the operators of the linked. When you select a link to an outside, you are subject to the terms and conditions of the owner/sponsors of that outside.\n\nContent:\n\nRTA reserves the right to monitor any content that you provide, but shall not be obligated to do so. Although RTA cannot monitor all postings on the application, we reserve the right (but assume no obligation) to delete, move, or edit any postings that violate these terms and conditions, the laws of the United Arab Emirates, and the international conventions to which the UAE is a party.\n\nIndemnity:\n\nYou agree to defend the interests of the RTA with any party, official or otherwise, in connection with any claim, financial or otherwise, arising from any breach by you of any of the terms and conditions of this agreement. Accordingly you will bear all costs, financial or otherwise, resulting from your breach of any of the conditions of this agreement, be it insurance, compensation, fees or any other costs, financial or otherwise.\n\nAny settlement made with anybody, official or otherwise, in connection with any breach of the conditions of this agreement shall not be valid and effective, unless with the explicit written consent of the RTA.\n\nDisclaimer of warranty:\n\nYou expressly understand and agree that your use of the application, or any material available through this application, is at your own risk. Neither RTA nor its employees warrant that the application will be uninterrupted, problem-free, free of omissions, or error-free; nor do they make any warranty as to the results that may be obtained from the use of the application.\n\nThe content and function of the application are provided to you \"as is,\" without warranties of any kind, either express or implied.\n\nDisclaimer for Third Party Applications:\n\nThe use of any Third Party Applications is subject to any terms and a condition provided with such Third Party Application and is not governed by RTA.\n\nThe use of Third Party Application is solely your responsibility since RTA does not govern the use of such Third Party Applications.\n\nRTA is not responsible for any Third Party Application and you acknowledge that such application may be modified or removed by its original publisher and/or respective rights owner at any time. You assume all responsibility and risk of use of any Third Party Application (including any content therein) and RTA hereby disclaims any and all liability to you or any third party related thereto.\n\nRTA does not have any obligation to examine or scan Third Party Applications, for any purpose, and is not responsible for the accuracy, completeness, appropriateness or legality of any Third Party Application.\n\nThe fact that a Third Party Application is available via the App Store Platform or otherwise is not an endorsement, authorization or representation of RTA\u2019s affiliation with any third party, nor is it an endorsement of such Third Party Application and you hereby waive, any legal or equitable rights or remedies you have or may have against RTA with respect thereto.\n\nRTA exercises no control over the third party applications, products, services, software and the App Store and we are not responsible for their performance, do not endorse them, and are not responsible or liable for any content, advertising, or other materials available through the third party applications, products, services, software and the App Store.\n\nWe are not responsible or liable, directly or indirectly, for any damage or loss caused to you by your use of or reliance on any goods or services available through the third party applications, products, services, software and the App Store.\n\nLimitation of liability:\n\nIn no event will RTA be liable for any incidental, indirect, special, punitive, exemplary, or consequential damages, arising out of your use of or inability to use the application, including without limitation, loss of revenue or anticipated profits, loss of goodwill, loss of business, loss of data, computer failure or malfunction, or any other damages.\n\n\n\n");
			// A Spannable copy of the text is built so typeface spans can be attached. It replaces
			// the plain text at the end of the block.
			Spannable wordtoSpan = new SpannableString(term.getText()
					.toString());
			/** index of each heading */
			int Amendment_ind = term.getText().toString()
					.indexOf("Amendment:");
			// indexOf is case-sensitive and returns the first match, so "Content:" matches only
			// its heading, since the body uses lowercase "content". If a heading is missing,
			// indexOf gives -1, and setSpan rejects a negative start with an
			// IndexOutOfBoundsException.
			int Required_Conduct_ind = term.getText().toString()
					.indexOf("Required conduct:");
			int setting_index = term.getText().toString()
					.indexOf("Registration:");
			int log_index = term.getText().toString()
					.indexOf("Termination of use:");
			int other_index = term.getText().toString()
					.indexOf("Other application links:");
			int content_index = term.getText().toString().indexOf("Content:");
			int indemnity_index = term.getText().toString()
					.indexOf("Indemnity:");
			int desc1_index = term.getText().toString()
					.indexOf("Disclaimer of warranty:");
			int desc2_index = term
					.getText()
					.toString()
					.indexOf(
							"Disclaimer for Third Party Applications:");
			int lim_index = term.getText().toString()
					.indexOf("Limitation of liability:");

			/** make each heading bold */
			wordtoSpan
					.setSpan(
							new CustomTypefaceSpan("",
									Fonts.getTypeFace(this, "metabold")),
							Amendment_ind, Amendment_ind + 10,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Each span ends at its start plus the heading's length including the colon. "Required
			// conduct:" is 17 characters, so the span covers offsets start to start+17. Renaming a
			// heading means changing its constant too.
			wordtoSpan
					.setSpan(
							new CustomTypefaceSpan("",
									Fonts.getTypeFace(this, "metabold")),
							Required_Conduct_ind,
							Required_Conduct_ind + 17,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan
					.setSpan(
							new CustomTypefaceSpan("",
									Fonts.getTypeFace(this, "metabold")),
							setting_index, setting_index + 13,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// "Termination of use:" is 11 + 1 + 2 + 1 + 4 = 19 characters, which gives the +19.
			wordtoSpan.setSpan(
					new CustomTypefaceSpan("", Fonts.getTypeFace(this,
							"metabold")), log_index, log_index + 19,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(
					new CustomTypefaceSpan("", Fonts.getTypeFace(this,
							"metabold")), other_index, other_index + 24,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
					this, "metabold")), content_index, content_index + 8,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
					this, "metabold")), indemnity_index, indemnity_index + 10,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
					this, "metabold")), desc1_index, desc1_index + 23,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// "Disclaimer for Third Party Applications:" counts to 40, so this span covers the
			// whole heading. "Disclaimer of warranty:" appears earlier and is 23 characters, which
			// matches the offset used above.
			wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
					this, "metabold")), desc2_index, desc2_index + 40,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(
					this, "metabold")), lim_index, lim_index + 24,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The styled copy replaces the plain text; the spans use the "metabold" typeface from
			// Fonts.
			term.setText(wordtoSpan);

		} else {

			// In every locale outside en, ru and hi, the scrolling text view is hidden and the
			// WebView shown instead. The term field stays unassigned in this branch.
			WebView webView = (WebView) v.findViewById(R.id.web);
			ScrollView scrollView = (ScrollView) v.findViewById(R.id.scroll);
			scrollView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			if (RTA.isTablet()) {
				// On tablets the page renders at 125 percent of its normal text size.
				webView.getSettings().setTextZoom(125);
			}
			// The content comes from the bundled asset terms2.html, so changing it needs no code
			// change here.
			webView.loadUrl("file:///android_asset/terms2.html");
		}

		// The extras are checked in a fixed order and only the first one that is true is handled.
		// Each branch shows the rel_1 header and routes both back arrows to onBackPressed. It then
		// shows the left-side or _ar-side image and label depending on locale.
		if (getIntent().getBooleanExtra("isFromFines", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			// This branch sets no label text, keeping the layout's own. A locale that is neither
			// en/ru/hi nor "ar" matches no branch, so visibility stays as the layout defines it.
			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);
			} else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

			}

		} else if (getIntent().getBooleanExtra("isFromRegister", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			// Unlike the branches that follow, the register labels are literal strings, and the
			// _ar side is chosen only for the exact locale "ar".
			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				click_text.setText("Register");
			} else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				// The click_text_ar label gets a literal string rather than a resource.
				click_text_ar.setText("تسجيل");

			}

		} else if (getIntent().getBooleanExtra("isFromLicense", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			// From here on, the else branch covers every locale outside en, ru and hi. Both sides
			// read the same string resource, which is resolved for the active locale.
			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				click_text.setText(getResources().getString(
						R.string.renew_driver_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.renew_driver_small));

			}

		} else if (getIntent().getBooleanExtra("isFromNewLogo", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same layout as the licence branch; only the resource id differs.
				click_text.setText(getResources().getString(
						R.string.dubai_logo_number_header));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.dubai_logo_number_header));

			}

		}

		else if (getIntent().getBooleanExtra("isFromRenewVehicle", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the renew_vehicle resource on both sides.
				click_text.setText(getResources().getString(
						R.string.renew_vehicle));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.renew_vehicle));

			}

		} else if (getIntent().getBooleanExtra("isFromBuyPlate", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the buy_plate_small resource.
				click_text.setText(getResources().getString(
						R.string.buy_plate_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.buy_plate_small));

			}

		} else if (getIntent().getBooleanExtra("isFromReplaceLicesne", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the replace_driver_licenseing_small resource.
				click_text.setText(getResources().getString(
						R.string.replace_driver_licenseing_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.replace_driver_licenseing_small));

			}

		} else if (getIntent().getBooleanExtra("isFromReplaceVehicle", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the replaceVehicle_small resource.
				click_text.setText(getResources().getString(
						R.string.replaceVehicle_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.replaceVehicle_small));

			}

		}

		else if (getIntent().getBooleanExtra("isFromSeasonalParking", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the apply_seasonal_small resource.
				click_text.setText(getResources().getString(
						R.string.apply_seasonal_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.apply_seasonal_small));

			}

		}

		else if (getIntent().getBooleanExtra("isFromFindParking", false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// Same pattern, with the find_parking_small resource.
				click_text.setText(getResources().getString(
						R.string.find_parking_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.find_parking_small));

			}

		} else if (getIntent().getBooleanExtra("isFromPersonlizeNol_Exist",
				false)) { // show the back header
			View rel_1 = findViewById(R.id.rel_1);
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

			if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("ru")
					|| RTA.getSharePrefrenceLocale(RTA.getContext())
					.equalsIgnoreCase("hi")) {
				back_Image.setVisibility(View.VISIBLE);
				back_Image_ar.setVisibility(View.GONE);

				click_text.setVisibility(View.VISIBLE);
				click_text_ar.setVisibility(View.GONE);

				// The last flag in the chain; if none of the extras is true, rel_1 keeps the
				// layout's default visibility.
				click_text.setText(getResources().getString(
						R.string.person_nol_small));
			} else {

				back_Image.setVisibility(View.GONE);
				back_Image_ar.setVisibility(View.VISIBLE);
				click_text.setVisibility(View.GONE);
				click_text_ar.setVisibility(View.VISIBLE);

				click_text_ar.setText(getResources().getString(
						R.string.person_nol_small));

			}

		}

		// The initial badge setup is wrapped so that an exception from the cache or a lookup is
		// printed and does not stop onCreate before the footer is built.
		try {

			/**
			 * identify views, before the cache read, so later refreshes have them even if it throws
			 */
			notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
			notification_counter = (TextView) v
					.findViewById(R.id.notification_counter);
			// The first read of the cached notifications; onResume and onDrawerClosed read the
			// cache again later.
			notification_entities = CashUtils
					.GetNotificatios();
			System.out.println("push , not and size : "
					+ notification_entities.size());
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}

			/**
			 * if you have number of notification
			 */
			if (notification_entities.size() > 0) {
				System.out.println("push , not and size 1: "
						+ notification_entities.size());
				notification_counter.setText("" + notification_entities.size());
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				// Unlike onResume and onDrawerClosed, a zero count here only logs and leaves the
				// counter and bubble at their layout visibility.
				System.out.println("push , not and size 2: "
						+ notification_entities.size());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// set footer view
		try {
			// The footer is built from v. Any exception is printed so the screen still opens, and
			// onResume rebuilds the footer the same way.
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closing every drawer when the activity stops means the screen returns with no drawer
		// open.
		mDrawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, without calling super.onBackPressed, so the custom defff/right_out
		// exit animation always applies. All header back arrows reach this same path.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	@Override
	public void getInformationOnSuccess() {
		// Copies the model's terms string into term_and_cond and then shows it in term.
		System.out.println("Term fourth");
		System.out.println("Success"
				+ rtaServicesModel.getTermsAndConditions());

		term_and_cond = rtaServicesModel.getTermsAndConditions();

		// term.post queues the setText on the view's UI thread. The Runnable reads term_and_cond
		// when it runs, so if several callbacks arrive first, the newest value is the one shown.
		term.post(new Runnable() {

			@Override
			public void run() {
				term.setText(term_and_cond);
			}
		});

	}

	@Override
	public void getInformationFailuer() {

		// The model is read only when it exists. The failure path does not change the displayed
		// text.
		if (rtaServicesModel != null)
			term_and_cond = rtaServicesModel.getTermsAndConditions();
		// progress is never created in this class, so it is only dismissed when it exists.
		if (progress != null)
			progress.dismiss();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is false while paused and set back to true by onStart and onResume.
		RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");
		try {
			// Each resume reloads the cache, so notifications that changed while the screen was
			// hidden are reflected in the badge.
			notification_entities = CashUtils
					.GetNotificatios();
			// On every resume the empty marker and badge are refreshed from the cache; as in
			// onDrawerClosed, a zero count hides a badge that is already shown.
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}

			/**
			 * update number of notification
			 */
			if (notification_entities.size() > 0) {
				// Example: five cached items give the counter text "5" and make both badge views
				// visible.
				notification_counter.setText(""
						+ notification_entities.size());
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

		// The footer is rebuilt on every resume. An exception is printed so that the resume itself
		// still completes.
		try {
			// set footer
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		System.out.println("push , not onStart true");
		// Set here as well as in onResume, so the flag is already true between start and resume.
		RTA.Inforeground = true;
	}
}
