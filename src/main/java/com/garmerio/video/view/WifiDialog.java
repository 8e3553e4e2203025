/*
 * Builds a dialog with up to two buttons and an optional replacement body. WifiDialogBuilder
 * stores button labels, listeners and a custom view. create() inflates the layout, hides buttons
 * whose labels are null, wires click handlers that forward to the DialogInterface listeners, and
 * swaps the body for the custom view when one is given. show() sets the animation and allows
 * touch-outside cancelling.
 */
package com.garmerio.video.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yhyingshi.vip.R;

public class WifiDialog extends Dialog {
	public WifiDialog(Context context, int theme) {
		super(context, theme);
	}

    public void show() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnim);
        // Touch-outside cancelling is re-enabled on every show, overriding any earlier setting on
        // this dialog.
        this.setCanceledOnTouchOutside(true);
        super.show();
    }

	public static class WifiDialogBuilder {
		private Context context;
		private String firstButtonText;
		private String secondButtonText;
		/**
		 * The view is added as a child in create(). A view can have only one parent, so the same
		 * view can belong to only one created dialog at a time.
		 */
		private View contentView;

		private OnClickListener firstListener;
		private OnClickListener secondListener;

		public WifiDialogBuilder(Context context) {
			this.context = context;
		}

		public WifiDialogBuilder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public WifiDialogBuilder setSecondButton(String text, OnClickListener listener) {
			this.secondButtonText = text;
			this.secondListener = listener;
			return this;
		}

		public WifiDialogBuilder setFirstButton(String text, OnClickListener listener) {
			this.firstButtonText = text;
			this.firstListener = listener;
			return this;
		}

		@SuppressLint("InflateParams")
		public WifiDialog create() {
			// The service name comes from decode over the full 15-entry table.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(decode(0,15,(short)2365));
			final WifiDialog dialog = new WifiDialog(context, R.style.WiFiDialog);
			View layout = inflater.inflate(R.layout.wifi_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			if (firstButtonText != null) {
			    ((Button) layout.findViewById(R.id.wifi_dialog_bt1)).setText(firstButtonText);
				// Without a listener, the button shows its label but clicking it runs no handler.
				if (firstListener != null) {
				    ((Button) layout.findViewById(R.id.wifi_dialog_bt1)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The first button reports BUTTON_POSITIVE. The listener must dismiss
							// the dialog itself if that is wanted.
							firstListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no first button just set the visibility to GONE
			    layout.findViewById(R.id.wifi_dialog_bt1).setVisibility(View.GONE);
			}
			// set the second button
			if (secondButtonText != null) {
			    ((Button) layout.findViewById(R.id.wifi_dialog_bt2)).setText(secondButtonText);
				if (secondListener != null) {
				    ((Button) layout.findViewById(R.id.wifi_dialog_bt2)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The second button reports BUTTON_NEUTRAL to its listener.
							secondListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				}
			} else {
				// if no second button just set the visibility to GONE
			    layout.findViewById(R.id.wifi_dialog_bt2).setVisibility(View.GONE);
			}
			// set the content view
			if (contentView != null) {
				// replace the dialog body with the custom content view
			    ((LinearLayout) layout.findViewById(R.id.wifi_dialog_content)).removeAllViews();
			    ((LinearLayout) layout.findViewById(R.id.wifi_dialog_content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// This swaps out the content added by addContentView for the same filled-in layout,
			// leaving it attached once.
			dialog.setContentView(layout);
			return dialog;
		}
	
	private static short[] encodedChars = { 2385, 2396, 2372, 2386, 2376, 2377,
		2402, 2388, 2387, 2395, 2385, 2396, 2377, 2392, 2383 };

// Decodes an XOR-masked string from encodedChars.
private static String decode(int start, int end, short key) {
	// For example, decode(0,15,…) allocates 15 chars and XORs entries 0 through 14 with the key.
	char[] out = new char[end - start];
	for (int i = 0; i < end - start; i++) {
		out[i] = (char) (encodedChars[start + i] ^ key);
	}
	return new String(out);
}
	}
}
