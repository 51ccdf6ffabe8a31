/*
 * Shows a Salik top-up PIN information screen as a fragment. It inflates its layout and shows the
 * back arrow and click text for the current language while hiding the other language's pair. The
 * user can then go back or open the dialer with a phone number. Both back arrows pass navigation
 * to the host activity's onBackPressed, and the fragment keeps no state beyond its view
 * references.
 */
package com.cysaria.rtadubai.serviceDashboard.salik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class SalikTopUpPinInfo extends Fragment {
    private View contentView;
    private ImageView backimage, backimageAr;
    private RelativeLayout rel1;
    private CustomFontTextView clickText, pinInfo, clickTextAr;

    public SalikTopUpPinInfo() {
        // Required empty public constructor
    }

    /**
     * Looks up views in contentView, so it must run after the layout is inflated in onCreateView;
     * called earlier, contentView would still be null.
     */
    private void findViews() {
        rel1 = (RelativeLayout) contentView.findViewById(R.id.rel_1);
        backimage = (ImageView) contentView.findViewById(R.id.backimage);
        clickText = (CustomFontTextView) contentView.findViewById(R.id.click_text);
        backimageAr = (ImageView) contentView.findViewById(R.id.backimage_ar);
        clickTextAr = (CustomFontTextView) contentView.findViewById(R.id.click_text_ar);
        pinInfo = (CustomFontTextView) contentView.findViewById(R.id.pin_info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.fragment_salik_top_up_pin_info, container, false);

        findViews();

        // The en, ru and hi locales get the left-to-right back arrow and click text, and ar gets
        // the _ar pair. Any other stored locale matches neither branch and keeps the visibility
        // set in the layout. The first check reads the locale through the activity, the others
        // through RTA's context.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            backimage.setVisibility(View.VISIBLE);
            backimageAr.setVisibility(View.GONE);
            clickText.setVisibility(View.VISIBLE);
            clickTextAr.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            backimage.setVisibility(View.GONE);
            backimageAr.setVisibility(View.VISIBLE);
            clickText.setVisibility(View.GONE);
            clickTextAr.setVisibility(View.VISIBLE);
        }

        // Both arrows do the same thing, so whichever one the locale left visible pops back
        // through the host activity.
        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        backimageAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        pinInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number, which needs no permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer, so the user still has to confirm the call.
                callIntent.setData(Uri.parse("tel:80072545"));
                startActivity(callIntent);
            }
        });


        return contentView;
    }
}
