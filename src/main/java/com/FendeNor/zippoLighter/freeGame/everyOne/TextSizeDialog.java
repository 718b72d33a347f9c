/*
 * Shows a dialog of four caption-size choices, each drawn at its own size in the caption font
 * currently stored under "style". A tap stores that size under "size" and closes the dialog.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class TextSizeDialog implements View.OnClickListener{
	
	
	Dialog dialog;
	Context context;
	TextView textViewSmall,textViewMedium,textViewLarge,textViewExtraLarge;
	SharedPreferences preferences;
	Typeface typeface;
	
	/**
	 * Builds, fills and shows the dialog at once, so constructing it is enough to open it.
	 */
	public TextSizeDialog(Context myContext) {
		
		context = myContext;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_text_size);
		dialog.getWindow();
		preferences=PreferenceManager.getDefaultSharedPreferences(context);
		textViewSmall= (TextView) dialog.findViewById(R.id.small);
		textViewMedium= (TextView) dialog.findViewById(R.id.medium);
		textViewLarge= (TextView) dialog.findViewById(R.id.large);
		textViewExtraLarge= (TextView) dialog.findViewById(R.id.extraLarge);
		// Uses the same style number to font mapping as TypefaceDailog, with 1 as the default; any
		// other number leaves typeface null.
		userTypeface(preferences.getInt("style", 1));
		
		textViewSmall.setTypeface(typeface);
		textViewMedium.setTypeface(typeface);
		textViewLarge.setTypeface(typeface);
		textViewExtraLarge.setTypeface(typeface);
		// These sizes, in sp, equal the values stored in onClick, so each option previews exactly
		// what it saves; for example, tapping "large" stores 30.
		textViewSmall.setTextSize(20);
		textViewMedium.setTextSize(25);
		textViewLarge.setTextSize(30);
		textViewExtraLarge.setTextSize(36);
		
		textViewSmall.setOnClickListener(this);
		textViewMedium.setOnClickListener(this);
		textViewLarge.setOnClickListener(this);
		textViewExtraLarge.setOnClickListener(this);
		
		dialog.show();
		// With the dialog not cancelable, Back does not close it, so tapping an option is the only
		// way out.
		dialog.setCancelable(false);
		
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.small:
			preferences.edit().putInt("size", 20).commit();;
			break;
		case R.id.medium:
			preferences.edit().putInt("size", 25).commit();;
			break;
		case R.id.large:
			preferences.edit().putInt("size", 30).commit();;
			break;
		case R.id.extraLarge:
			preferences.edit().putInt("size", 36).commit();;
			break;
		default:
			break;
		}
		// Dismisses on any click, including the default branch, which saves nothing.
		dialog.dismiss();
	}
	
	
	/**
	 * Maps a stored style number from 1 to 6 to its font asset.
	 */
	private void userTypeface(int style) {
		switch (style) {
		case 1:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"Clockopia.ttf");
			break;
		case 2:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"DancingScript-Regular.ttf");
			break;
		case 3:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"NotoSansCherokee-Regular.ttf");
			break;
		case 4:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"NotoSansKannada-Bold.ttf");
			break;
		case 5:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"NotoSerif-BoldItalic.ttf");
			break;
		case 6:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Thin.ttf");
			break;
		default:
			break;

		}
	}
	
	
	

}
