package com.cysaria.rtadubai.otherProjectScreens.Navigator;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;

/**
 * Screen that shows the navigator map and, on tablets, opens popover menus from four header
 * buttons. It acts as the delegate for those popovers.
 */
public class Navigator extends Dashboard1 implements OnMapReadyCallback,
        Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {

    private RelativeLayout more_info_menu, setting_menu, Personal_menu, shadow;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private View v;

    /**
     * On tablets, binds the four header buttons to popovers. On phones it only logs and binds
     * nothing, so the icon fields stay unset.
     */
    private void Apply_tablet_View() {


        if (RTA.isTablet()) {

            System.out.println("Navigator.Apply_tablet_View :  used is tablet ");

            // These views are looked up inside the field v, so v must already hold the inflated
            // layout before this runs.
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            // All four popovers use the same layout. The first constructor argument is the only
            // thing that tells them apart, so each button passes its own key.
            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // This looks up the activity's own view tree rather than v. The popover is
                    // placed inside this container.
                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView view = new PopoverView("info", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);
                    view.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));

                    // The icon is greyed while its popover is open. popoverViewDidDismiss turns it
                    // back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);

                    // Here v is the clicked button, not the field. The popover is anchored to the
                    // button's frame.
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView view = new PopoverView("setting", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);
                    view.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
                    PopoverView view = new PopoverView("personal", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // Popover height depends on whether the user is logged in
                    if (RTA.loggedin == true) {
                        // The two heights differ because the personal menu has different content
                        // for logged-in users and guests.
                        view.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    } else {
                        view.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.setDelegate(Navigator.this);
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    final RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);

                    PopoverView view = new PopoverView("mainMenu", getSupportFragmentManager(), Navigator.this, RTA.getContext(), R.layout.popover_moreinfo);

                    view.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    view.setDelegate(Navigator.this);
                    // This recolours the icon before the popover is shown, in a different order
                    // from the other three buttons. It makes no difference, because showing the
                    // popover happens last in every case.
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    view.showPopoverFromRectInViewGroup(rel, PopoverView.getFrameForView(v),
                            1, true);

                }
            });


        } else {
            System.out.println("Navigator.Apply_tablet_View :  used is Mobile ");
        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Navigator.popoverViewWillShow");
        // The shadow is shown while any popover is open and hidden again on dismiss.
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Navigator.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Navigator.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Navigator.popoverViewDidDismiss");

        // The screen does not record which popover was open, so all four icons are reset.
        // Resetting an icon that was already white has no visible effect.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

}
