/*
 * Shows a dialog of six caption fonts, each option drawn in its own font. Tapping one stores its
 * number, 1 to 6, under "style", the key TextSizeDialog reads for its preview font, and closes the
 * dialog.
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

public class TypefaceDailog implements View.OnClickListener{
	
	
	Dialog dialog;
	Context context;
	TextView textViewStyle1,textViewStyle2,textViewStyle3,textViewStyle4,textViewStyle5,textViewStyle6;
	SharedPreferences preferences;
	Typeface typefaceStyle1,typefaceStyle2,typefaceStyle3,typefaceStyle4,typefaceStyle5,typefaceStyle6;
	
	
	/**
	 * Builds, fills and shows the dialog during construction; callers need keep no reference.
	 */
	public TypefaceDailog(Context myContext) {
		context = myContext;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_typeface);
		dialog.getWindow();
		preferences=PreferenceManager.getDefaultSharedPreferences(context);
		textViewStyle1= (TextView) dialog.findViewById(R.id.style1);
		textViewStyle2= (TextView) dialog.findViewById(R.id.style2);
		textViewStyle3= (TextView) dialog.findViewById(R.id.style3);
		textViewStyle4= (TextView) dialog.findViewById(R.id.style4);
		textViewStyle5= (TextView) dialog.findViewById(R.id.style5);
		textViewStyle6= (TextView) dialog.findViewById(R.id.style6);
		// These six assets, in this order, must match TextSizeDialog.userTypeface so the same
		// style number gives the same font in both dialogs.
		typefaceStyle1 = Typeface.createFromAsset(context.getAssets(),
				"Clockopia.ttf");
		typefaceStyle2 = Typeface.createFromAsset(context.getAssets(),
				"DancingScript-Regular.ttf");
		typefaceStyle3 = Typeface.createFromAsset(context.getAssets(),
				"NotoSansCherokee-Regular.ttf");
		typefaceStyle4 = Typeface.createFromAsset(context.getAssets(),
				"NotoSansKannada-Bold.ttf");
		typefaceStyle5 = Typeface.createFromAsset(context.getAssets(),
				"NotoSerif-BoldItalic.ttf");
		typefaceStyle6 = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Thin.ttf");
		textViewStyle1.setTypeface(typefaceStyle1);
		textViewStyle2.setTypeface(typefaceStyle2);
		textViewStyle3.setTypeface(typefaceStyle3);
		textViewStyle4.setTypeface(typefaceStyle4);
		textViewStyle5.setTypeface(typefaceStyle5);
		textViewStyle6.setTypeface(typefaceStyle6);
		textViewStyle1.setOnClickListener(this);
		textViewStyle2.setOnClickListener(this);
		textViewStyle3.setOnClickListener(this);
		textViewStyle4.setOnClickListener(this);
		textViewStyle5.setOnClickListener(this);
		textViewStyle6.setOnClickListener(this);
		// As a non-cancelable dialog, Back does not close it, so tapping a font is the only way to
		// leave.
		dialog.show();
		dialog.setCancelable(false);
	}
	
	/**
	 * Each option stores its own number, e.g. style3 stores 3; the dialog is dismissed after any
	 * click, even one that saves nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.style1:
			preferences.edit().putInt("style", 1).commit();
			break;
		case R.id.style2:
			preferences.edit().putInt("style", 2).commit();
			break;
		case R.id.style3:
			preferences.edit().putInt("style", 3).commit();
			break;
		case R.id.style4:
			preferences.edit().putInt("style", 4).commit();
			break;
		case R.id.style5:
			preferences.edit().putInt("style", 5).commit();
			break;
		case R.id.style6:
			preferences.edit().putInt("style", 6).commit();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
	

}
