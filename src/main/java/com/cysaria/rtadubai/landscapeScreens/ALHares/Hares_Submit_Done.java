/*
 * Shows a fixed confirmation after a report is submitted, picking English or Arabic title and body
 * text from the stored locale preference.
 */
package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

public class Hares_Submit_Done extends Fragment {
    /**
     * Bound to the title and body views in onCreateView and reassigned each time the view is
     * created.
     */
    TextView title , content;

    /**
     * Builds the fragment with no arguments; the text shown depends only on the locale at view
     * creation.
     */
    public static Hares_Submit_Done newInstance(String param1, String param2) {
        return new Hares_Submit_Done();
    }
    public Hares_Submit_Done() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hares__submit__done, container, false);
        title = (TextView)v.findViewById(R.id.title);
        content = (TextView)v.findViewById(R.id.contents);
        // English text is used for locale en, ru or hi, so a Russian user sees English here; any
        // other locale gets the Arabic strings.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equalsIgnoreCase("en") ||  RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            title.setText("Your request has been submitted successfully");
            content.setText("The RTA will not provide any information about any procedure taken concerning any incoming notifications. RTA is committed to keep it confidential.");
        }else {
                title.setText("تم ارسال طلبك بنجاح");
                content.setText("هيئة الطرق والمواصلات لن تقدم أي معلومات لأي شخص حول أي خطوة تُتخذ , وبخصوص أي اخطارات واردة. وتلتزم هيئة الطرق والمواصلات بالحفاظ على سريتها.");
        }
        return v;

    }


}
