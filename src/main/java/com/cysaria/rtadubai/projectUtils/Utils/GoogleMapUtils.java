/*
 * Looks up a drawable by name in the app package, scales it to the given width and height without
 * filtering, and returns null if any step throws.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysaria.rtadubai.RTA;

public class GoogleMapUtils {



    public static Bitmap resizeMapIcons(String iconName, int width, int height) {
		Bitmap resizedBitmap = null;
		try {

			resizedBitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(RTA.getContext().getResources(), RTA.getContext().getResources().getIdentifier(iconName, "drawable", RTA.getContext().getPackageName())), width, height, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resizedBitmap;
	}

}
