package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Fonts
{
	private Context context;
	/**
	 * The cache is shared by all callers and is keyed by the requested name, so each asset is
	 * loaded once per name.
	 */
	private static Hashtable<String, Typeface> sTypeFaces = new Hashtable<String, Typeface>(9);

	public Fonts(Context context)
	{
		super();
		this.context = context;
	}

	public static Typeface getTypeFace(Context context, String filename)
	{
		Typeface tempTypeface = sTypeFaces.get(filename);
		if (tempTypeface == null)
		{
			String fontname = null;
			// == compares references, so only interned strings such as literals match; other names
			// leave fontname null.
			if (filename == "metabold")
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if (filename == "metanormal")
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if (filename == "gsligh")
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if (filename == "bold")
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if (filename == "rcr")
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if (filename == "mpr")
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if (filename == "rr")
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if (filename == "arialbd")
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if (filename == "hnm")
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if (filename == "rcl")
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if (filename == "hnr")
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if (filename == "gessbold")
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if (filename == "rcrbold")
			{
				fontname = "fonts/RTA-Bold.ttf";
			}

			// When fontname is null this call fails, and the callers catch that exception.
			tempTypeface = Typeface.createFromAsset(context.getAssets(), fontname);
			sTypeFaces.put(filename, tempTypeface);
		}

		return tempTypeface;
	}
}
