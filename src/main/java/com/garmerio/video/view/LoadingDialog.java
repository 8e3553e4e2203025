/*
 * Shows a cancelable loading indicator. The constructor inflates the layout, starts a rotate
 * animation on its image right away and keeps the caption view so setLoadingText can change it
 * later.
 */
package com.garmerio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.yhyingshi.vip.R;

/**
 * 	视频加载界面提示
 */
public class LoadingDialog extends Dialog {
	
	private TextView loadingText;
	
	public LoadingDialog(Context context) {
		super(context,R.style.Exitdialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.live_loading_dialog, null);
		loadingText = (TextView) view.findViewById(R.id.live_loading_tv);
		ImageView loading = (ImageView) view.findViewById(R.id.live_loading_img);
		Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
		// The rotation starts at construction, before the dialog is shown, and nothing here stops
		// it.
		loading.startAnimation(loadingAnim);
		this.setCancelable(true);
		this.setContentView(view);
	}
	
	/**
	 * Takes a string resource id, not literal text.
	 */
	public void setLoadingText(int text){
		loadingText.setText(text);
	}
}
