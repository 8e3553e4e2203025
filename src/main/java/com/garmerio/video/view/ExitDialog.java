/*
 * Shows a fixed-layout exit prompt whose two buttons either quit or launch another activity,
 * depending on the returnToHome flag. The constructor inflates the layout, keeps its text views
 * for the setters and routes both button rows to onClick. show() adds the window animation and
 * lets a touch outside cancel the dialog. setReturnToHome must be called before any button press,
 * because onClick unboxes the flag on both button paths.
 */
package com.garmerio.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yhyingshi.vip.R;
import com.garmerio.video.activity.HomeActivity;

public class ExitDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	private TextView confirmButton;
	private LinearLayout okLayout;
	private LinearLayout cancelLayout;
	private TextView cancelButton;
	private Context context;
	/**
	 * When true, each button starts an activity after dismissing. When false, confirm ends the
	 * process and cancel only closes the dialog.
	 */
	private Boolean returnToHome;
	
	public ExitDialog(Context context){
		super(context, R.style.DialogStyle);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.tv_exit_dialog_layout, null);
		titleView = (TextView) view.findViewById(R.id.tv_exit_msg_titile);
		messageView = (TextView) view.findViewById(R.id.tv_exit_msg);
		confirmButton = (TextView) view.findViewById(R.id.tv_exit_confirm);
		cancelButton = (TextView) view.findViewById(R.id.tv_exit_cancle);
		okLayout = (LinearLayout) view.findViewById(R.id.lv_exit_ok);
		cancelLayout = (LinearLayout) view.findViewById(R.id.lv_exit_cancle);
		this.setContentView(view);
		okLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		setupWindow();
	}
	
	private void setupWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Dims the content behind the dialog at half strength; 0 would leave it undimmed and 1
		// would make it fully dark.
		params.dimAmount = 0.5f;
		window.setAttributes(params);
	}
	
	public void setCancelText(String cancel){
		cancelButton.setText(cancel);
	}
	public void setConfirmText(String confirm){
		confirmButton.setText(confirm);
	}
	
	public void setReturnToHome(Boolean returnToHome){
		this.returnToHome = returnToHome;
	}
	
	public void setMessage(String msg){
		messageView.setText(msg);
	}
	
	public void setTitleText(String title){
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only the two button rows are registered as click targets, so the default branch simply
		// ignores anything else.
		switch (v.getId()) {
		case R.id.lv_exit_ok:
			dismiss();
			// With the flag off, confirm terminates the whole process rather than finishing a
			// single activity.
			if(returnToHome){
				// The intent carries only an action, so the system chooses which component handles
				// it.
				intent = new Intent(decode(0,34,(short)-29298));
			}else{
		        System.exit(0);
				return;
			}
			break;
		case R.id.lv_exit_cancle:
			dismiss();
			if(returnToHome){
				// With the flag on, cancel goes to HomeActivity.
				intent = new Intent(context,HomeActivity.class);
			}else{
				return;
			}
			break;
		default:
			return;
		}
		// This line is reached only when a branch built an intent. The fade transition that
		// follows requires the dialog's context to be an Activity, or the cast fails.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	@Override
	public void show() {
		Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnim);
        this.setCanceledOnTouchOutside(true);
		super.show();
	}
	private static short[] encodedChars = { -29201, -29216, -29206, -29188,
			-29215, -29209, -29206, -29280, -29187, -29205, -29190, -29190,
			-29209, -29216, -29207, -29187, -29280, -29223, -29241, -29220,
			-29237, -29246, -29237, -29219, -29219, -29231, -29219, -29237,
			-29222, -29222, -29241, -29248, -29239, -29219};

	// Decodes an XOR-masked string from encodedChars.
	private static String decode(int start, int end, short key) {
		// end is exclusive: decode(0,34) reads entries 0 through 33, which is the whole 34-entry
		// table.
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			out[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(out);
	}
}
