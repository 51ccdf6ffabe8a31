/*
 * An indeterminate progress dialog that shows an animated loader image and keeps at most one
 * instance on screen across the app. The shared flag RTA.progressIsShowing and the static
 * showingDialog record which instance is showing. show() does nothing while the flag is set, and
 * dismiss() acts only for the instance that set it. onDetachedFromWindow clears both when that
 * instance leaves its window, so a later show() is not blocked.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

public class CustomProgressDialog extends ProgressDialog
{
	Context context;

	public CustomProgressDialog(Context context)
	{
		super(context);
		this.context = context;
		setIndeterminate(true);
	}

	/**
	 * Factory for a dialog that the user cannot cancel and whose window background is transparent,
	 * so only the custom layout is visible.
	 */
	public static ProgressDialog ctor(Context ctx)
	{
		CustomProgressDialog dialog = new CustomProgressDialog(ctx);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return dialog;
	}

	 ImageView loaderImage;
	private Animation animation;
	private static CustomProgressDialog showingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customprogressdialog);
		loaderImage = (ImageView) findViewById(R.id.animation);
		loaderImage.setBackgroundResource(R.drawable.loader);
		animation = AnimationUtils.loadAnimation(context, R.anim.loader_anim);
	}

	@Override
	public void show()
	{
		if (!RTA.progressIsShowing)
		{
			try
			{
				// The animation starts after super.show() because loaderImage is assigned only
				// once onCreate has run.
				super.show();
				loaderImage.startAnimation(animation);
				// The flag and owner are recorded only after the dialog has actually shown; if
				// show throws, both stay unchanged.
				RTA.progressIsShowing = true;
				showingDialog = this;
				System.out.println("progress : here to show ");
			}
			catch (Exception ex)
			{
				Log.d("logout_tracker", "Exception show: 4");
				ex.printStackTrace();
			}
		}
		else
		{
			System.out.println("progress : no need to show ");
		}
	}

	@Override
	public void dismiss()
	{
		// Dismiss only takes effect while this instance holds the shared flag; the flag is cleared
		// only after super.dismiss() succeeds.
		if (RTA.progressIsShowing && showingDialog == this)
		{
			try
			{
				super.dismiss();
				System.out.println("progress : here to dismiss ");
				RTA.progressIsShowing = false;
				showingDialog = null;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			System.out.println("progress : no need to dismiss ");
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (showingDialog == this)
		{
			RTA.progressIsShowing = false;
			showingDialog = null;
		}
	}
}
