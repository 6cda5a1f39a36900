/*
 * Builds an activity card dialog through the nested Builder. The setters only store text, a
 * background image string, a type code, cancel flags and three click listeners. create() inflates
 * the layout, applies the stored values and returns the dialog without showing it. The type picks
 * the visible buttons: 2 shows only the goods button, 3 only the two-button row, and 5 shows both.
 * Each supplied listener is called with BUTTON_POSITIVE and the dialog is then dismissed. The
 * close icon only dismisses.
 */
package com.valvaza.tgp.guide.business.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.TextUtil;

public class DialogActivitiesCard extends Dialog {


	/**
	 * theme is a style resource. create() uses this constructor with R.style.dialog.
	 */
	public DialogActivitiesCard(Context context, int theme) {
		super(context, theme);
	}

	public DialogActivitiesCard(Context context) {
		super(context);


	}


	/**
	 * Setters return the Builder so calls can be chained. Nothing reaches a dialog until create().
	 */
	public static class Builder {
		private Context context;

		/**
		 * These codes are private, so callers pass the raw values 2, 3 or 5 to setType.
		 */
		private final int TYPE_WELCOME = 2;
		private final int TYPE_COMPLETE_ONE = 3;
		private final int TYPE_COMPLETE_ALL = 5;

		/**
		 * Empty string means "not set". An empty title hides the title view, and an empty image
		 * string skips loading.
		 */
		private String titleStr = "";
		private String contentStr = "";
		private String imgBgStr = "";
		private String leftStr = "";
		private String middleStr = "";
		private String rightStr = "";
		/**
		 * With no setType call the card uses the welcome layout: goods button visible, two-button
		 * row gone.
		 */
		private int type = TYPE_WELCOME;

		/**
		 * These views are overwritten on each create(), so they always refer to the most recently
		 * built dialog.
		 */
		private TextView titleTv, contentTv, detailTv, getGoodsTv, shareTv;
		private LinearLayout btnll;
		private ImageView cancelIv, bgIv;

		/**
		 * Both flags default to true: tapping outside or pressing back closes the card unless the
		 * caller turns them off.
		 */
		private boolean canceloutside = true;
		private boolean cancelable = true;
		private DialogInterface.OnClickListener shareClickListener;
		private DialogInterface.OnClickListener detailClickListener;
		private DialogInterface.OnClickListener getGoodsClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String str) {
			this.titleStr = str;
			return this;
		}

		public Builder setContent(String str) {
			this.contentStr = str;
			return this;
		}



		public Builder setCancelOutside(boolean b) {
			this.canceloutside = b;
			return this;
		}

		public Builder setCancelable(boolean b) {
			this.cancelable = b;
			return this;
		}

		public Builder setImgBg(String str) {
			this.imgBgStr = str;
			return this;
		}
		public Builder setDetailClickListener(DialogInterface.OnClickListener listener) {
			detailClickListener = listener;
			return this;
		}
		public Builder setShareClickListener(DialogInterface.OnClickListener listener) {
			shareClickListener = listener;
			return this;
		}
		public Builder setGoodsClickListener(DialogInterface.OnClickListener listener) {
			getGoodsClickListener = listener;
			return this;
		}
		public Builder setType(int type) {
			this.type = type;
			return this;
		}


		/**
		 * Each call builds a new dialog from the current Builder state, so one Builder can produce
		 * several cards.
		 */
		public DialogActivitiesCard create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DialogActivitiesCard dialog = new DialogActivitiesCard(context, R.style.dialog);
			// Clears the window's default background, so only the inflated layout's own drawing
			// shows.
			dialog.getWindow().setBackgroundDrawable(null);
			View layout = inflater.inflate(R.layout.view_dialog_activities_card, null);
			dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(canceloutside);
			dialog.setCancelable(cancelable);

			detailTv = layout.findViewById(R.id.dialog_activities_detail_tv);
			shareTv = layout.findViewById(R.id.dialog_activities_share_tv);
			getGoodsTv = layout.findViewById(R.id.dialog_activities_getgoods_tv);
			titleTv = layout.findViewById(R.id.dialog_activities_title_tv);
			contentTv = layout.findViewById(R.id.dialog_activities_content_tv);
			btnll = layout.findViewById(R.id.dialog_activities_doubelbtn_ll);
			cancelIv = layout.findViewById(R.id.dialog_activities_cancel_iv);
			bgIv = layout.findViewById(R.id.dialog_activities_bg_iv);

			// Any other type value matches no case and leaves both button areas as the layout
			// defines them.
			switch (type) {
				case TYPE_WELCOME:
					getGoodsTv.setVisibility(View.VISIBLE);
					btnll.setVisibility(View.GONE);
					break;
				case TYPE_COMPLETE_ONE:

					getGoodsTv.setVisibility(View.GONE);
					btnll.setVisibility(View.VISIBLE);
					break;
				case TYPE_COMPLETE_ALL:
					getGoodsTv.setVisibility(View.VISIBLE);
					btnll.setVisibility(View.VISIBLE);
					break;
			}
			if (!titleStr.equals("")) {
				titleTv.setText(titleStr);
				titleTv.setVisibility(View.VISIBLE);
			} else {
				titleTv.setVisibility(View.GONE);
			}

			// Unlike the title, empty content does not hide contentTv. It keeps the layout's text
			// and visibility.
			if (!contentStr.equals("")) {
				contentTv.setText(contentStr);
				contentTv.setVisibility(View.VISIBLE);

			}
			if (!TextUtil.isEmpty(imgBgStr)) {
				ImageLoader.display(imgBgStr,bgIv);
			}
			// A button without a listener gets no click handler, so tapping it neither reports nor
			// closes the dialog.
			if (detailClickListener != null) {
				detailTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Every action button reports BUTTON_POSITIVE. Callers tell the buttons
						// apart only by which listener was called.
						detailClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						dialog.dismiss();
					}
				});
			}

			if (shareClickListener != null) {
				shareTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						dialog.dismiss();
					}
				});
			}
			if (getGoodsClickListener != null) {
				getGoodsTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getGoodsClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						dialog.dismiss();
					}
				});
			}


			// The close icon is always wired, whatever the type, and closes the dialog without
			// calling any listener.
			cancelIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// The same layout is set as the content view again after all views are configured. The
			// dialog is returned unshown, and the caller must call show().
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
