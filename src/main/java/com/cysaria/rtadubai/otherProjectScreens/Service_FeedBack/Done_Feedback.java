/*
 * Shows a thank-you screen once feedback is done, with three text views set in custom fonts and a
 * share button. The share button sends a fixed string resource to an app the user picks, through a
 * plain-text send intent. onCreateView inflates the layout into the field v and only then calls
 * findViews, which looks every view up in v, so findViews must not run before inflation.
 */
package com.cysaria.rtadubai.otherProjectScreens.Service_FeedBack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

/**
 * A simple {@link Fragment} subclass.
 */
public class Done_Feedback extends Fragment {

    /**
     * Root view of the inflated layout; findViews searches inside it, so it stays null until
     * onCreateView has run.
     */
    private View v;
    private String toShare;
    private RelativeLayout ShareMe;
    private TextView shareText, thanks, details;

    public Done_Feedback() {
    }

    public void findViews() {
        ShareMe = (RelativeLayout) v.findViewById(R.id.ShareMe);
        shareText = (TextView) v.findViewById(R.id.shareText);
        thanks = (TextView) v.findViewById(R.id.thanks);
        details = (TextView) v.findViewById(R.id.taxi_details_container);
        // Font keys are passed to Fonts.getTypeFace along with the current activity, so this needs
        // the fragment to be attached.
        shareText.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        thanks.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        details.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_done__feedback, container, false);
        findViews();
        // The share text is read once, when the view is created, and the click listener later
        // sends that stored value.
        toShare = getResources().getString(R.string.shareMeText);
        ShareMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, toShare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        return v;
    }

}
