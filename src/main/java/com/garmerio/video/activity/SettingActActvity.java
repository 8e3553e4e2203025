/*
 * Applies the same startup sequence as the wallpaper screen: a loader call around setContentView,
 * then an AppGuard test and four EnvironmentChecker tests, any failing one ending the process
 * through killProcess.
 */
package com.garmerio.video.activity;

import android.os.Bundle;
import android.os.Process;

import com.kongyu.project.ApkEditorLoader;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

public class SettingActActvity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		setContentView(R.layout.layout_setting_act);
		ApkEditorLoader.load(this);
		if(AppGuard.isUnsafe(SettingActActvity.this)){
			//kill掉进程
			Process.killProcess(Process.myPid());
		}
		//反作弊
		if(!EnvironmentChecker.failsBuildCheck() && !EnvironmentChecker.failsFileCheck() && !EnvironmentChecker.failsPropertyCheck() && !EnvironmentChecker.failsHardwareCheck()){
			// Reached only when none of the four fail checks returns true.
			AppGuard.checkAppName(getString(R.string.app_name));
			EnvironmentChecker.markPassed();
		}else{
			Process.killProcess(Process.myPid());
		}
	}
	

	
}
