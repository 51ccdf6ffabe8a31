/*
 * Shows the privacy policy screen inside the Dashboard1 frame, with a right-side menu drawer, a
 * notification drawer, a notification badge and a static footer. onCreate inflates a tablet or
 * phone layout, hands it to the inherited main_view, wires the drawer and home buttons, and fills
 * the policy text as HTML in English or in right-aligned Arabic, depending on the stored locale.
 * On tablets, Apply_tablet_View adds four toolbar rows that open PopoverViews; the popover
 * callbacks show the shared shadow overlay and restore the toolbar icon tints. onResume and the
 * drawer-close listener re-read the cached notification list to keep the empty message and the
 * badge count current, and the lifecycle methods keep RTA.Inforeground in step with visibility.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Relies on Dashboard1 for main_view, mDrawerLayout, left_menu, empty_notif, main_menu and
 * onMenuOpen, and overrides the four PopoverView callbacks so this activity can be passed to
 * setDelegate.
 */
public class RTAPrivacyPolicies extends Dashboard1 {
    private CustomFontTextView policy;
    private LayoutInflater inflater;
    /**
     * Root view inflated in onCreate; the popover rows, icons, shadow, badge, home button and
     * policy text are all looked up from it, so it must be set before any of those lookups.
     */
    private View contentView;
    /**
     * Dimming overlay shared by two paths: it is made visible when a popover is about to show or
     * the right drawer opens, and hidden when a popover is dismissed or a non-left drawer closes.
     */
    private RelativeLayout shadow;

    private RelativeLayout sub_menu,sub_close_noti;
    private FrameLayout sub_notifmenu;

    private TextView numberofnotifications;
    private RelativeLayout main_menu2,more_info_menu, setting_menu, Personal_menu;
    private ImageView icon_info, icon_setting, icon_personal,icon_mainMenu;
    /**
     * Latest list read from CashUtils.GetNotificatios; its size alone drives the empty message and
     * the badge text.
     */
    private ArrayList<Notification_item>notification_entities;
    private ImageView notifbubble;
    private TextView notification_counter;
    /**
     * Binds the four toolbar rows and icons only on tablets; on phones it just logs, so these
     * fields stay null there and the popover paths are never wired.
     */
    private void Apply_tablet_View(){
        if (RTA.isTablet()) {
            System.out.println("RTAPrivacyPolicies.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            // main_menu is inherited from Dashboard1, so this lookup replaces that field's value
            // for this activity; the drawer-close listener later clicks it.
            main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);

            icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);


            // Each of the four listeners follows the same steps: find the R.id.rel frame as the
            // host, build a PopoverView with a key string and the shared popover_moreinfo layout,
            // size it from RTA constants, gray the row's icon, set this activity as delegate, then
            // show it anchored at the tapped view's frame.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout mainView = (FrameLayout) findViewById(R.id.rel);
                    // The first argument selects the popover's content ("info" here, "setting",
                    // "personal" or "mainMenu" in the other three), since all four pass the same
                    // layout resource.
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), RTAPrivacyPolicies.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // Gray tint marks the active row; popoverViewDidDismiss sets it back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTAPrivacyPolicies.this);
                    popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout mainView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), RTAPrivacyPolicies.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTAPrivacyPolicies.this);
                    popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout mainView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), RTAPrivacyPolicies.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover gets a different height when the user is logged in than
                    // for a guest, with the same width in both cases.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RTAPrivacyPolicies.this);
                    popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout mainView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), RTAPrivacyPolicies.this, RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(RTAPrivacyPolicies.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }else {System.out.println("RTAPrivacyPolicies.Apply_tablet_View :  used is Mobile ");}
    }
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RTAPrivacyPolicies.popoverViewWillShow");
        // Runs before the popover appears, so the overlay is already in place under it.
        shadow.setVisibility(View.VISIBLE);
    }
    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RTAPrivacyPolicies.popoverViewDidShow");

    }
    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RTAPrivacyPolicies.popoverViewWillDismiss");

    }
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RTAPrivacyPolicies.popoverViewDidDismiss");
        // All four icons are reset because the callback does not check which row opened the
        // popover; resetting a row that was never grayed has no visible effect.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflater is taken from the system service so contentView can be built before
        // super.onCreate runs.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Tablets get the _tab layout, which holds the toolbar rows that Apply_tablet_View looks
        // up; phones get the plain layout.
        if (RTA.isTablet()){
            contentView = inflater.inflate(R.layout.activity_rtaprivacy_policies_tab, null,
                    false);
        }else {
            contentView = inflater.inflate(R.layout.activity_rtaprivacy_policies, null,
                    false);
        }
        // Inherited fields such as main_view and mDrawerLayout are used only after this call
        // returns, so adding contentView and wiring drawers must stay below it.
        super.onCreate(savedInstanceState);
        main_view.addView(contentView);

        // Looked up on the activity window rather than in contentView, unlike the close button
        // beside it.
        sub_notifmenu = (FrameLayout)findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        sub_close_noti=(RelativeLayout)contentView.findViewById(R.id.closenotimenu);
        // The close button hides itself and closes the drawer opened by sub_notifmenu (gravity 3),
        // so it is visible only while that drawer is open.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(3);
            }
        });

        // Uses the same id, R.id.menu, that Apply_tablet_View later reads from contentView; if
        // both lookups return the same view, the setOnClickListener there replaces this one.
        sub_menu =(RelativeLayout)findViewById(R.id.menu);



        // Opening the notification drawer also shows sub_close_noti; onDrawerClosed hides it
        // again, whichever drawer closes.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(3);
            }
        });


        // Opens the other drawer (gravity 5), shows the shadow, and reports the menu open through
        // RTA.onMenuOpen; the else branch of onDrawerClosed undoes all three.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(5);
                shadow .setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // Only onDrawerClosed does any work; the other three callbacks are required by the
        // interface and left empty.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);

                // The left_menu drawer is the notification drawer, so closing it re-reads the
                // cache to refresh the badge. Example: 3 cached items give counter text "3" with
                // the bubble shown and empty_notif hidden; 0 items show empty_notif and hide both
                // the counter and the bubble.
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if(notification_entities.size()>0){
                            empty_notif.setVisibility(View.GONE);
                        }else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if (notification_entities.size()>0) {


                            notification_counter.setText(notification_entities.size() + "");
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
                    // Any other drawer counts as the right menu: the menu is reported closed, the
                    // shadow is hidden, and a click on main_menu is simulated. On tablets that
                    // click opens the mainMenu popover bound in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Home goes back to the dashboard instead of just finishing like onBackPressed does.
        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pager index is set before the Intent is started, so Dashboard1 can read
                // which page to show when it starts.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent myIntent = new Intent(RTAPrivacyPolicies.this, Dashboard1.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                // Finishing removes this screen from the back stack, so Back from the dashboard
                // does not return here.
                finish();
            }
        });
        // Called after the drawer wiring and after main_view holds contentView, since the popover
        // listeners look up R.id.rel through the activity window.
        Apply_tablet_View();
        policy = (CustomFontTextView) contentView.findViewById(R.id.terms_textView);

        // The stored locale is lowercased before the comparison, so "EN" and "en" both give the
        // English text; any other value, such as "ar", takes the Arabic branch.
        if (RTA.getSharePrefrenceLocale(this).toLowerCase().equals("en")) {
            // Html.fromHtml turns the markup into styled text for the view, with entities such as
            // &amp; and &rsquo; converted; each bullet marker is written in as a numeric character
            // entity followed by a tab.
            policy.setText(Html.fromHtml("<p dir=\"ltr\">Roads and Transport Authority is committed to meeting the customer satisfaction and promote secure modes of transaction of business with its customers. The obligation to protect the privacy rights of all our customers, who are using our Smart apps, is of utmost importance to RTA.</p>\n" +
                    "<p dir=\"ltr\">RTA Security &amp; Privacy policy deals with RTA&rsquo;s guidelines related to information collection &amp; usage of your personal information. RTA uses its Smart apps to:</p>\n" +
                    "<ul>\n" +
                    "&#9679;\tCollect personal information for the purpose of responding to a user's request or input, or to complete an online transaction. If a user chooses to provide RTA &nbsp;with personal information, such as sending an e-mail to an RTA &nbsp;employee or by filling out and submitting an online form located on RTA&rsquo;s Website , RTA &nbsp;may use that information to respond to the user's message and to assist in obtaining information the user may have requested. RTA will not share e-mail addresses submitted by a user through RTA&rsquo;s Smart apps.</li>" +
                    "<br><br>&#9679;\tProvide electronic transaction capabilities, should a user provide any personal information and/or payment information while using RTA&rsquo;s Smart apps. Such information may be collected, processed and disclosed to external Dubai Government Departments to complete an online transaction and for record-keeping for such activities as billing, permits, licenses and other business-related purposes.</li>" +
                    "<br><br>&#9679;\tCollect usage statistics for Smart apps management, such as assessing what information is of most and least interest, determining technical design specifications, and identifying device" +
                    "performance issues. The information does not identify you personally. The following information about your visit is collected:</li>" +
                    "<br><br>" +
                    "</ul>" +
                    "\t&#9675;\tThe Internet domain and/or IP address from which you access the RTA&rsquo;s Smart apps<br>" +
                    "\t&#9675;\tThe type of device and operating system used to access RTA&rsquo;s Smart apps<br>" +
                    "\t&#9675;\tThe date and time of the visit<br>" +
                    "\t&#9675;\tThe interfaces visited<br>" +
                    "<p dir=\"ltr\"><strong>Transaction Security:</strong></p>\n" +
                    "<p dir=\"ltr\">RTA has secure mechanisms to protect the information provided to it by its customers. RTA uses state of the art encryption techniques to protect all the information identified as sensitive, or any other data that is required to be secured to meet Dubai&rsquo;s federal or local government regulations.</p>\n" +
                    "<p dir=\"ltr\"><strong>Safe transfer of information:</strong></p>\n" +
                    "<p dir=\"ltr\">This Smart app undertakes to provide sufficient protection for the information you provide to us. We employ electronic, material and legal protection measures to maintain your confidential information. Additionally we encrypt information classified as sensitive or data that have to be kept confidential according to statutory requirements.</p>\n" +
                    "<p dir=\"ltr\"><strong>Protection of personal information:</strong></p>\n" +
                    "<p dir=\"ltr\">Your personal information is only available to the RTA employees who have a need to know it. It will not be available for public inspection without your consent. Also, no site user information will be shared, sold, or transferred to any third party without your prior consent. Access to such information is only given to those qualified professionals who provide RTA online services consistent with your interactions with our Smart apps.</p>\n" +
                    "<p dir=\"ltr\"><strong>Right to review, amend or correct personal details:</strong><br><br>Any user supplying us with his /her personal details is entitled to review, or amend those personal details at any time.</p>\n" +
                    "<p><strong>Other websites and Smart apps:</strong></p>\n" +
                    "<p>The privacy policy applies to the website and Smart apps of the RTA. In the event of shifting to another Smart app or a website though the link provided at RTASmart app, you should read the privacy policy of that website or Smart apps so as to be aware of the applicable practices. &nbsp;RTA will therefore not accept responsibility or liability for any harm or loss incurred as a result of surfing that website or using that application.</p>"
            ));
        } else {
            // Right gravity is set on the view as well as through the inline right-align styles,
            // so the Arabic text is aligned by the view itself.
            policy.setGravity(Gravity.RIGHT);
            policy.setText(Html.fromHtml("<p style=\"text-align: right;\" dir=\"rtl\">تلتزم هيئة الطرق والمواصلات بتحقيق رضا العملاء وتعمل على تعزيز وسائل آمنة للمعاملات مع عملائها. ويعتبر الالتزام بحماية حقوق الخصوصية لجميع عملائنا الذين يستخدمون تطبيقنا ذو أهمية قصوى لهيئة الطرق والمواصلات.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">وتهتم سياسة الأمن الخصوصية الخاصة بهيئة الطرق والمواصلات بالمبادئ التوجيهية المتصلة بجمع المعلومات واستخدام المعلومات الشخصية الخاصة بك.</p>\n" +
                    "<p style=\"text_align: right;\" dir=\"rtl\"><strong>جمع واستخدام المعلومات الإلكترونية:<br></strong></p>" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"> تستخدم هيئة الطرق والمواصلات التطبيق الذكي &nbsp;للأغراض التالية:</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">&#9679;\tجمع المعلومات الشخصية لغرض الاستجابة لطلب المستخدم أو ادخال البيانات أو لإتمام المعاملات عبر الإنترنت. وإذا رغب المستخدم في توفير معلومات شخصية لهيئة الطرق والمواصلات، مثل إرسال بريد إلكتروني لموظف الهيئة أو ملء وتقديم استمارة إلكترونيا عبر الموقع الالكتروني لهيئة الطرق والمواصلات فقد تستخدم الهيئة تلك المعلومات للرد على رسالة المستخدم ومساعدته في الحصول على معلومات و/أو خدمات قد يطلبها، علما أن الهيئة لا تشرك أي طرف آخر في عناوين البريد الإلكتروني التي يقدمها المستخدم من تطبيق هيئة الطرق والمواصلات.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">&#9679;\tتوفير تسهيلات المعاملات الإلكترونية إذا ما رغب المستخدم في تقديم أية معلومات شخصية و / أو معلومات الدفع أثناء استخدام تطبيق هيئة الطرق والمواصلات. ويمكن جمع هذه المعلومات ومعالجتها والإفصاح عنها للإدارات الخارجية لحكومة دبي لإتمام المعاملات عبر الإنترنت وحفظ السجلات لأنشطة مثل الفواتير والتصاريح والتراخيص وغيرها من الأغراض التجارية ذات الصلة.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><span>&#9679;\t</span>جمع إحصائيات الاستخدام لإدارة التطبيق، مثل تقييم ماهية المعلومات لمعرفة أكثرها وأقلها اهتماما، وتحديد مواصفات التصميم التقني، والتعرف على المسائل المتعلقة بأداء النظام، علما أن هذه المعلومات لا تتعرف عليك بصفتك الشخصية. هذا ويتم جمع المعلومات التالية حول زيارتك:</p>\n" +
                    "<ul>\n" +
                    "<ul>\n" +
                    "<li style=\"text-align: right;\" dir=\"rtl\">\t&#9675;\tموقع شبكة الإنترنت و/أو عنوان الانترنت (IP) الذي دخلت من خلاله إلى تطبيق هيئة الطرق والمواصلات<br></li>\n" +
                    "<li style=\"text-align: right;\" dir=\"rtl\"><span>\t&#9675;\t</span>نوع الجهاز &nbsp;ونظام التشغيل المستخدم للوصول إلى تطبيق هيئة الطرق والمواصلات<br></li>\n" +
                    "<li style=\"text-align: right;\" dir=\"rtl\"><span>\t&#9675;\t</span>تاريخ ووقت الزيارة<br></li>\n" +
                    "<li style=\"text-align: right;\" dir=\"rtl\"><span>\t&#9675;\t</span>الصفحات التي قمت بزيارتها<br></li>\n" +
                    "</ul>\n" +
                    "</ul>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><strong>حماية معلوماتك:</strong></p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">توظف هيئة الطرق والمواصلات آليات آمنة لحماية المعلومات المقدمة إليها من قبل عملائها. وتستخدم هيئة الطرق والمواصلات أحدث تقنيات التشفير لحماية كافة المعلومات التي تم تعريفها بأنها حساسة، أو أي بيانات أخرى مطلوب حمايتها من أجل الوفاء بمتطلبات اللوائح الاتحادية أو المحلية الخاصة بحكومة دبي.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><strong>انتقال آمن للمعلومات:</strong></p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">يلتزم هذا التطبيق بتوفير حماية كافية للمعلومات التي تقدمها لنا فهناك إجراءات حماية إلكترونية و مادية و قانونية للمحافظة على معلوماتك السرية و بالإضافة إلى ذلك فإننا نعمل على تشفير المعلومات التي تعتبر حساسة أوالبيانات التي يتعين الحفاظ على سريتها تمشياً مع المتطلبات القانونية.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><strong>حماية المعلومات الشخصية:</strong></p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">لن تكون معلوماتك الشخصية متاحة إلا لموظفي الهيئة الذين تقتضي ظروف عملهم الاطلاع على تلك المعلومات. ولن تكون تلك المعلومات متاحة لاطلاع الجمهور من دون موافقتك. وعلاوة على ذلك، لن يتم تبادل، أو تداول أي من تلك المعلومات لأي طرف آخر من دون موافقتك المسبقة. ولن يتم السماح بالوصول إلى المعلومات إلا لأولئك المؤهلين والمختصين الذين يتولون تقديم خدمات الهيئة.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><strong>الحق في معاينة، تعديل أو تصحيح البيانات الشخصية:</strong></p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">يحق لأي مستخدم يزودنا بمعلوماته الشخصية معاينة أو تعديل أو تصحيح معلوماته الشخصية في أي وقت.&nbsp;</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\"><strong>التطبيقات:</strong></p>\n" +
                    "<p style=\"text-align: right;\" dir=\"rtl\">يحتوي تطبيق هيئة الطرق والمواصلات على روابط مع العديد من المواقع التي أنشأتها وتحتفظ بها منظمات عامة أو خاصة أخرى، ونحن نقدم هذه الروابط كخدمة لمستخدمينا. و عندما يرتبط المستخدمون بموقع خارجي، فإنهم يغادرون تطبيق هيئة الطرق والمواصلات ويخضعون بالتالي لسياسات الخصوصية والأمن الخاص بأصحاب / ورعاة الموقع الخارجي/ المواقع الخارجية.</p>\n" +
                    "<p style=\"text-align: right;\" dir=\"ltr\">ينطبق نهج الخصوصية هذا على الموقع الالكتروني لهيئة الطرق والمواصلات فقط. وفي حال انتقلت إلى موقع آخر من خلال رابط موجود في صفحات موقع الهيئة فإنه يتعين عليك قراءة نهج الخصوصية الخاص بذلك الموقع لتحديد الممارسات المعتمدة هناك و الهيئة غير مسئولة عن أي أضرار تنتج عن الدخول لهذه المواقع.</p>"));
        }

        // notifbubble and notification_counter are assigned at the start of this try, before the
        // list is read, so the badge code in onResume and onDrawerClosed can still use them if
        // GetNotificatios throws.
        try {
            notifbubble=(ImageView)contentView. findViewById(R.id.notifbubble);
            notification_counter=(TextView)contentView. findViewById(R.id.notification_counter);
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            // Same size rule as onResume: any items hide empty_notif; none shows it.
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);

            }else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size()>0) {
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            }else {
                System.out.println("push , not and size 2: "+notification_entities.size());
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            // A new FooterController is built on each call; the try keeps a footer failure from
            // ending onCreate, and onResume repeats the setup.
            FooterController.newInstance(this,contentView).SetUpView_StaticFooter(contentView);
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers when the screen is no longer visible; the listener set in onCreate
        // still reacts to any drawer that finishes closing, including the main_menu click for the
        // right drawer.
        mDrawerLayout.closeDrawers();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish ends the screen and the transition replaces
        // the default exit animation.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // These are the PersistableBundle overloads; each re-applies the stored locale to the
        // application context after the superclass call.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onStart and onResume, this sets the flag to false between onPause and the
        // next onStart or onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The superclass runs first, then the cache is re-read so the badge shows notifications
        // that arrived while the screen was hidden.
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            // The cache is read again on every resume instead of reusing the list from onCreate.
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            // Like onDrawerClosed, this updates the badge when there are items and hides it when
            // the list becomes empty.
            if (notification_entities.size()>0) {


                notification_counter.setText(notification_entities.size() + "");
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
            // A footer failure here is logged and swallowed, so the notification refresh above
            // still takes effect.
            FooterController.newInstance(this,contentView).SetUpView_StaticFooter(contentView);
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        // Set again here so the flag is already true by the time onResume runs.
        RTA.Inforeground = true;
    }

}
