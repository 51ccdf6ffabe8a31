/*
 * Shows a two-button popup and reports the user's choice through the result code alone, with no
 * data intent.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class PopUp_LinkSalik extends FragmentActivity {

	/**
	 * These are custom codes. OK is 1, which equals Activity.RESULT_FIRST_USER rather than
	 * RESULT_OK (-1), and CANCEL is 2, so callers must compare against these constants, not the
	 * platform ones.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	private CustomFontTextView Yes_button;
	private CustomFontTextView No_button;

	private void findViews() {

		Yes_button = (CustomFontTextView) findViewById(R.id.Yes_button);
		No_button = (CustomFontTextView) findViewById(R.id.No_button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pop_up_link_salik);
		findViews();
		Yes_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is set before finish so the caller receives it along with the closing
				// popup.
				setResult(PopUp_LinkSalik.OK);
				finish();
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		});
		No_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(PopUp_LinkSalik.CANCEL);
				finish();
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		});

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		setResult(PopUp_LinkSalik.CANCEL);
		finish();
	}


}
