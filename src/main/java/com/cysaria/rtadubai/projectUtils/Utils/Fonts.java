/*
 * Maps short font names to one of three typeface asset files (bold, regular, light) and caches
 * each created Typeface by name in a static Hashtable shared by all callers. Later lookups of the
 * same name return the cached object. Several names point to the same file, but the cache is keyed
 * by name, so each such name creates its own Typeface on first use.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Fonts
{
	/**
	 * Set by the constructor; getTypeFace is static and uses its own context argument instead.
	 */
	private Context context;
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
			// Names are compared by value; names that match no branch leave fontname null.
			if ("metabold".equals(filename))
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if ("metanormal".equals(filename))
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if ("gsligh".equals(filename))
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if ("bold".equals(filename))
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if ("rcr".equals(filename))
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if ("mpr".equals(filename))
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if ("rr".equals(filename))
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if ("arialbd".equals(filename))
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if ("hnm".equals(filename))
			{
				fontname = "fonts/RTA-Regular.ttf";
			}
			else if ("rcl".equals(filename))
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if ("hnr".equals(filename))
			{
				fontname = "fonts/RTA-Light.ttf";
			}
			else if ("gessbold".equals(filename))
			{
				fontname = "fonts/RTA-Bold.ttf";
			}
			else if ("rcrbold".equals(filename))
			{
				fontname = "fonts/RTA-Bold.ttf";
			}

			tempTypeface = Typeface.createFromAsset(context.getAssets(), fontname);
			// The entry is cached only after createFromAsset returns; if it throws, nothing is
			// stored and the next call tries again.
			sTypeFaces.put(filename, tempTypeface);
		}

		return tempTypeface;
	}
}
