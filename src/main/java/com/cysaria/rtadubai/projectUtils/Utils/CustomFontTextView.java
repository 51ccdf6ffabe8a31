/*
 * A TextView that takes its typeface name from the first attribute of its CustomFontTextView
 * styleable and loads the typeface through Fonts.getTypeFace, using the application context from
 * RTA. When that attribute is missing or empty, it falls back to "metanormal". In layout editor
 * mode no typeface is loaded. The three-argument constructor also splits android:textSize into a
 * number and a unit code and stores them in FontSize and FontUnit.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

public class CustomFontTextView extends TextView
{
	String typeFace;
	Double FontSize;
	Integer FontUnit, layer_wanted;

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		String att = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
		// For "14.0sp", indexOf(".") is 2, so value is "14.0" (it keeps exactly one digit past the
		// point) and unit is "sp".
		String value = att.substring(0, att.indexOf(".") + 2);
		String unit = att.substring(att.indexOf(".") + 2);
		FontSize = Double.valueOf(value);
		// Unit codes are sp 1, dp 2, dip 3 and px 4; any other unit leaves FontUnit null.
		if (unit.equalsIgnoreCase("sp"))
		{
			FontUnit = 1;
		}
		else if (unit.equalsIgnoreCase("dp"))
		{
			FontUnit = 2;
		}
		else if (unit.equalsIgnoreCase("dip"))
		{
			FontUnit = 3;
		}
		else if (unit.equalsIgnoreCase("px"))
		{
			FontUnit = 4;
		}
		if (!isInEditMode())
		{
			// The attributes are resolved against the theme of RTA's context, not the
			// constructor's context, and the finally block recycles the TypedArray even if
			// applying the font throws.
			TypedArray typedArray = RTA.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0);
			try {
				// first attribute of the CustomFontTextView styleable
				typeFace = typedArray.getString(0);
				if (typeFace != null && !typeFace.equalsIgnoreCase(""))
				{
					try {
						// Any failure to load or set the font is swallowed, and the view keeps its
						// default typeface.
						Typeface tf = Fonts.getTypeFace(RTA.getContext(), typeFace);
						this.setTypeface(tf);
					} catch (Exception e) {
					}
				}
				else
				{
					try {
						Typeface tf = Fonts.getTypeFace(RTA.getContext(), "metanormal");
						this.setTypeface(tf);
					} catch (Exception e) { }
				}
			}
			finally
			{
				typedArray.recycle();
			}
		}
	}

	public CustomFontTextView(Context context, AttributeSet attrs)
	{
		// The superclass gets RTA's context in place of the context argument.
		super(RTA.getContext(), attrs);

		if (!isInEditMode())
		{
			TypedArray typedArray = RTA.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0);
			try {
				// first attribute of the CustomFontTextView styleable
				typeFace = typedArray.getString(0);
				if (typeFace != null && !typeFace.equalsIgnoreCase("") && RTA.getContext() != null) {
					try {
						Typeface tf = Fonts.getTypeFace(RTA.getContext(), typeFace);
						this.setTypeface(tf);
					} catch (Exception e) {
					}
				}
				else {
					try {
						Typeface tf = Fonts.getTypeFace(RTA.getContext(), "metanormal");
						this.setTypeface(tf);
					} catch (Exception e) {
					}
				}
			}
			finally
			{
				typedArray.recycle();
			}
		}

	}

	public CustomFontTextView(Context context)
	{
		super(RTA.getContext());
		// The check reads the typeFace field of this new instance.
		if (typeFace != null && !typeFace.equalsIgnoreCase("") && RTA.getContext() != null)
		{
			try {
				Typeface tf = Fonts.getTypeFace(RTA.getContext(), typeFace);
				this.setTypeface(tf);
			}catch (Exception e){}
		}
	}

	/**
	 * Returns the last name stored, whether it came from the styleable attribute or from
	 * setTypeFace.
	 */
	public String getTypeFace()
	{
		return typeFace;
	}

	/**
	 * Stores the name and requests a redraw and a relayout; it does not call Fonts or setTypeface,
	 * so the drawn typeface stays the one applied in the constructor.
	 */
	public void setTypeFace(String typeFace)
	{
		try {
			this.typeFace = typeFace;
			this.invalidate();
			this.requestLayout();
		}catch (Exception e){}
	}
}
