/*
 * Builds and shows a two-button confirmation dialog from one shared layout. ConfirmDialogBuilder
 * collects a title, a message, button labels and DialogInterface listeners through chained
 * setters. create() inflates the layout, fills only the fields that were set, hides any button
 * whose label is null and wires the others to their listeners. The dialog class itself only adds a
 * window animation in show(). The builder keeps no reference to a dialog after create() returns,
 * so each call yields a new dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yhyingshi.vip.R;

public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

    /**
     * The animation style is set on the window before super.show(), so it already applies when the
     * window appears.
     */
    public void show() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnim);
        super.show();
    }
	
	public static class ConfirmDialogBuilder {
		private Context context;
		private String title;
		private String message;
		/**
		 * create() applies this one flag to both back-key cancelling and touch-outside cancelling,
		 * so the two always match.
		 */
		public boolean cancelable = false;
		private String positiveText;
		private String negativeText;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;

		public ConfirmDialogBuilder(Context context, boolean cancelable) {
			this.context = context;
			this.cancelable = cancelable;
		}

		public ConfirmDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ConfirmDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The label is read from a string resource through the builder's context. Calling any
		 * positive setter again, by resource or by string, overwrites the earlier label and
		 * listener.
		 */
		public ConfirmDialogBuilder setPositiveButtonRes(int text, final OnClickListener listener) {
			this.positiveText = (String) context.getText(text);
			this.positiveListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButtonRes(int text, OnClickListener listener) {
			this.negativeText = (String) context.getText(text);
			this.negativeListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButton(String text, OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}
		
		public ConfirmDialogBuilder setPositiveButton(String text, OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		@SuppressLint("InflateParams")
		public ConfirmDialog create() {
			// The system service name is rebuilt by decode from table entries 0 to 14, which is
			// the whole 15-entry table.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(decode(0,15,(short)930));
			final ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			View layout = inflater.inflate(R.layout.tv_exit_dialog_layout, null);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// When a setter was never called, its view keeps whatever text the layout defines.
			if (title != null) {
			    ((TextView) layout.findViewById(R.id.tv_exit_msg_titile)).setText(title);
			}

			if (message != null) {
			    ((TextView) layout.findViewById(R.id.tv_exit_msg)).setText(message);
			}

			// set the confirm button
			if (positiveText != null) {
			    ((TextView) layout.findViewById(R.id.tv_exit_confirm)).setText(positiveText);
				// A label without a listener still shows the button, but it gets no click handler,
				// so tapping it does nothing.
				if (positiveListener != null) {
				    ((LinearLayout) layout.findViewById(R.id.lv_exit_ok)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The dialog is not dismissed here. The listener receives the dialog
							// and must close it itself if that is wanted.
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
			    layout.findViewById(R.id.lv_exit_ok).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
			    ((TextView) layout.findViewById(R.id.tv_exit_cancle)).setText(negativeText);
				if (negativeListener != null) {
				    ((LinearLayout) layout.findViewById(R.id.lv_exit_cancle)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				}
			} else {
				// if no cancel button just set the visibility to GONE
			    layout.findViewById(R.id.lv_exit_cancle).setVisibility(View.GONE);
			}
			// The content frame's children are replaced with the same filled-in layout, so the
			// layout ends up attached only once despite the earlier addContentView.
			dialog.setContentView(layout);
			return dialog;
		}
		
		private static short[] encodedChars = { 974, 963, 987, 973, 983, 982, 1021, 971,
			972, 964, 974, 963, 982, 967, 976 };

	// Decodes an XOR-masked string from encodedChars.
	private static String decode(int start, int end, short key) {
		// Start is inclusive and end is exclusive. Each output char is the table entry XOR key,
		// truncated to 16 bits.
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			out[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(out);
	}
	}
}
