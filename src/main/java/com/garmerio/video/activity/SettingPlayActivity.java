/*
 * Shows a playback settings screen with six rows: window, type, decode, playratio, fasttime and
 * jump. Each row shows one label from a fixed string array, and the user cycles it with the row's
 * arrow buttons or with D-pad left and right while the row has focus. onCreate runs package and
 * environment checks and ends the process if any fails. Otherwise it builds the views through
 * initViews and then restoreSettings, which shows each row at the index stored in the inherited
 * preferences. While editing, the labels on screen are the only state; saveSettings maps them back
 * to integers when the BACK key is released. Preference keys, several labels and the analytics
 * page names all come from decodeString slices of the shared encodedStrings table.
 */
package com.garmerio.video.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

/**
 * Each row's current choice exists only as the text of its TextView. The listeners and
 * saveSettings therefore recover the choice by searching for that text in the row's option array,
 * and never hold a separate index field.
 */
public class SettingPlayActivity extends BaseActivity {

	/**
	 * Rows that receive the key events. bindListeners gives each one an OnKeyListener that handles
	 * D-pad left and right for that row.
	 */
	private RelativeLayout decodeLayout,playratioLayout,
	jumpLayout,typeLayout,windowLayout,fasttimeLayout;
	/**
	 * Label views whose text is the selection itself. restoreSettings sets them, the listeners
	 * step them, and saveSettings reads them back.
	 */
	private TextView decodeText,typeText,jumpText,playratioText,fasttimeText,windowText;
	/**
	 * Arrow buttons per row. Clicks step the row's label, and the row's key listener sets the _f
	 * image on key down and the _n image back on key up.
	 */
	private ImageButton decodeLeftButton,decodeRightButton,playratioLeftButton,playratioRightButton,
	jumpLeftButton,jumpRightButton,fasttimeLeftButton,fasttimeRightButton,
	typeLeftButton,typeRightButton,windowLeftButton,windowRightButton;
	/**
	 * Option arrays loaded from resources in restoreSettings. They are null until that runs, so
	 * the listeners, which index them on every event, depend on restoreSettings having run in
	 * onCreate.
	 */
	private String[] windowOptions,typeOptions,decodeOptions,playratioOptions,definitionOptions,jumpOptions,fasttimeOptions;
	
	/**
	 * Closes the screen without calling saveSettings. In this class, choices are only persisted by
	 * the BACK branch of onKeyUp.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		setContentView(R.layout.layout_setting_play);
		ApkEditorLoader.load(this);
		// killProcess ends the whole process, so nothing after it runs when the package check
		// fails. The environment check below is a separate test that also ends the process.
		if (AppGuard.isRepackaged(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		// Any one of the four environment checks returning true ends the process. The screen is
		// built only when all four pass.
		if (EnvironmentChecker.isTampered() || EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			AppGuard.checkAppName(getString(R.string.app_name));
			EnvironmentChecker.markVerified();
			findViewById(R.id.setting_play).setBackgroundResource(R.drawable.video_details_bg);
	
			// initViews has to come first, because restoreSettings writes into the label fields
			// that findViews fills. The other order would dereference null views.
			initViews();
			restoreSettings();
		}
	}

	/**
	 * Empty hook that initViews calls first. Nothing else in this class depends on it doing any
	 * work.
	 */
	protected void prepareViews() {
		
		
	}

	/**
	 * Looks up every row, label and arrow in layout_setting_play. It must run after setContentView
	 * and before bindListeners, which attaches listeners to these same fields.
	 */
	protected void findViews() {

		decodeLayout = (RelativeLayout) findViewById(R.id.play_setting_content_decode);
		playratioLayout = (RelativeLayout) findViewById(R.id.play_setting_content_playratio);
		jumpLayout = (RelativeLayout) findViewById(R.id.play_setting_content_jump);
		typeLayout = (RelativeLayout) findViewById(R.id.play_setting_content_type);
		windowLayout = (RelativeLayout) findViewById(R.id.play_setting_content_window);
		fasttimeLayout = (RelativeLayout) findViewById(R.id.play_setting_content_fasttime);
		
		decodeText = (TextView) findViewById(R.id.play_setting_content_decode_text);
		jumpText = (TextView) findViewById(R.id.play_setting_content_jump_text);
		fasttimeText = (TextView) findViewById(R.id.play_setting_content_fasttime_text);
		playratioText = (TextView) findViewById(R.id.play_setting_content_playratio_text);
		typeText = (TextView) findViewById(R.id.play_setting_content_type_text);
		windowText = (TextView) findViewById(R.id.play_setting_content_window_text);
		
		decodeLeftButton = (ImageButton) findViewById(R.id.play_setting_content_decode_left_arrows);
		decodeRightButton = (ImageButton) findViewById(R.id.play_setting_content_decode_right_arrows);
		playratioLeftButton = (ImageButton) findViewById(R.id.play_setting_content_playratio_left_arrows);
		playratioRightButton = (ImageButton) findViewById(R.id.play_setting_content_playratio_right_arrows);
		jumpLeftButton = (ImageButton) findViewById(R.id.play_setting_content_jump_left_arrows);
		jumpRightButton = (ImageButton) findViewById(R.id.play_setting_content_jump_right_arrows);
		fasttimeLeftButton = (ImageButton) findViewById(R.id.play_setting_content_fasttime_left_arrows);
		fasttimeRightButton = (ImageButton) findViewById(R.id.play_setting_content_fasttime_right_arrows);
		typeLeftButton = (ImageButton) findViewById(R.id.play_setting_content_type_left_arrows);
		typeRightButton = (ImageButton) findViewById(R.id.play_setting_content_type_right_arrows);
		windowLeftButton = (ImageButton) findViewById(R.id.play_setting_content_window_left_arrows);
		windowRightButton = (ImageButton) findViewById(R.id.play_setting_content_window_right_arrows);
	}

	/**
	 * Attaches twelve click listeners and six key listeners that share one rule. Each scans the
	 * row's option array for the current label, then steps one place left or right, wrapping at
	 * both ends.
	 */
	protected void bindListeners() {

		windowRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// index stays 0 when the label matches no option. With two or more options, a
				// right click then shows windowOptions[1] and a left click shows the last option.
				int index = 0;
				String windowText = (String) SettingPlayActivity.this.windowText.getText();
				// The loop does not stop at the first match, so if an array held the same label
				// twice, the last matching index would be used.
				for (int i = 0; i < windowOptions.length; i++) {
					if (windowText != null && windowText.equals(windowOptions[i])) {
						index = i;
					}
				}
				// Wraps forward. With three options, index 2 (the last) turns into
				// windowOptions[0], and any other index moves to index + 1.
				SettingPlayActivity.this.windowText.setText(index == windowOptions.length - 1 ? windowOptions[0] : windowOptions[index + 1]);
			}
		});
		
		windowLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String windowText = (String) SettingPlayActivity.this.windowText.getText();
				for (int i = 0; i < windowOptions.length; i++) {
					if (windowText != null && windowText.equals(windowOptions[i])) {
						index = i;
					}
				}
				// Wraps backward. Index 0 turns into the last option, windowOptions[2] when there
				// are three, and any other index moves to index - 1.
				SettingPlayActivity.this.windowText.setText(index == 0 ? windowOptions[windowOptions.length - 1] : windowOptions[index - 1]);
			}
		});
		
		// Backward step for the type row, using the same scan and wrap as the window arrows but
		// over typeOptions.
		typeLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = 0;
				String typeText = (String) SettingPlayActivity.this.typeText.getText();
				for (int i = 0; i < typeOptions.length; i++) {
					if (typeText != null && typeText.equals(typeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.typeText.setText(index == 0 ? typeOptions[typeOptions.length - 1] : typeOptions[index - 1]);
			}
		});
		
		// Forward step for the type row. From the last typeOptions entry it wraps to the first.
		typeRightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = 0;
				String typeText = (String) SettingPlayActivity.this.typeText.getText();
				for (int i = 0; i < typeOptions.length; i++) {
					if (typeText != null && typeText.equals(typeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.typeText.setText(index == typeOptions.length - 1 ? typeOptions[0] : typeOptions[index + 1]);
				
			}
		});
		
		// Backward step over decodeOptions. An unmatched label counts as index 0, so it jumps to
		// the last option.
		decodeLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = 0;
				String decodeText = (String) SettingPlayActivity.this.decodeText.getText();
				for (int i = 0; i < decodeOptions.length; i++) {
					if (decodeText != null && decodeText.equals(decodeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.decodeText.setText(index == 0 ? decodeOptions[decodeOptions.length - 1] : decodeOptions[index - 1]);
			}
		});

		// Forward step over decodeOptions, wrapping from the last entry back to entry 0.
		decodeRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String decodeText = (String) SettingPlayActivity.this.decodeText.getText();
				for (int i = 0; i < decodeOptions.length; i++) {
					if (decodeText != null && decodeText.equals(decodeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.decodeText.setText(index == decodeOptions.length - 1 ? decodeOptions[0] : decodeOptions[index + 1]);
			}
		});

		// Backward step over playratioOptions, using the same scan-then-wrap rule as the other
		// rows.
		playratioLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String playratioText = (String) SettingPlayActivity.this.playratioText.getText();
				for (int i = 0; i < playratioOptions.length; i++) {
					if (playratioText != null && playratioText.equals(playratioOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.playratioText.setText(index == 0 ? playratioOptions[playratioOptions.length - 1] : playratioOptions[index - 1]);
			}
		});
		
		// Forward step over playratioOptions. If the label matches nothing, it moves to entry 1.
		playratioRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String playratioText = (String) SettingPlayActivity.this.playratioText.getText();
				for (int i = 0; i < playratioOptions.length; i++) {
					if (playratioText != null && playratioText.equals(playratioOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.playratioText.setText(index == playratioOptions.length - 1 ? playratioOptions[0] : playratioOptions[index + 1]);
			}
		});
		
		// Backward step over fasttimeOptions. saveSettings later reads this label by its position
		// in the same array.
		fasttimeLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String fasttimeText = (String) SettingPlayActivity.this.fasttimeText.getText();
				for (int i = 0; i < fasttimeOptions.length; i++) {
					if (fasttimeText != null && fasttimeText.equals(fasttimeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.fasttimeText.setText(index == 0 ? fasttimeOptions[fasttimeOptions.length - 1] : fasttimeOptions[index - 1]);
			}
		});
		
		// Forward step over fasttimeOptions, wrapping from the last entry back to entry 0.
		fasttimeRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String fasttimeText = (String) SettingPlayActivity.this.fasttimeText.getText();
				for (int i = 0; i < fasttimeOptions.length; i++) {
					if (fasttimeText != null && fasttimeText.equals(fasttimeOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.fasttimeText.setText(index == fasttimeOptions.length - 1 ? fasttimeOptions[0] : fasttimeOptions[index + 1]);
			}
		});
		
		// Backward step over jumpOptions, wrapping from entry 0 to the last entry.
		jumpLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String jumpText = (String) SettingPlayActivity.this.jumpText.getText();
				for (int i = 0; i < jumpOptions.length; i++) {
					if (jumpText != null && jumpText.equals(jumpOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.jumpText.setText(index == 0 ? jumpOptions[jumpOptions.length - 1] : jumpOptions[index - 1]);
			}
		});
		
		// Forward step over jumpOptions, wrapping from the last entry to entry 0.
		jumpRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				String jumpText = (String) SettingPlayActivity.this.jumpText.getText();
				for (int i = 0; i < jumpOptions.length; i++) {
					if (jumpText != null && jumpText.equals(jumpOptions[i])) {
						index = i;
					}
				}
				SettingPlayActivity.this.jumpText.setText(index == jumpOptions.length - 1 ? jumpOptions[0] : jumpOptions[index + 1]);
			}
		});
		
		// On ACTION_DOWN of D-pad left or right, the focused window row changes its label exactly
		// as the matching arrow click would and shows that arrow's _f image. On ACTION_UP it
		// restores the _n image, and other keys pass through unchanged.
		windowLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				// The label is read once, before the switch, so whichever branch runs scans from
				// the same starting text.
				String windowText = (String) SettingPlayActivity.this.windowText.getText();
				// A held D-pad key sends repeated ACTION_DOWN events, and each one advances the
				// label one more step. The arrow keeps its _f image until the single ACTION_UP.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < windowOptions.length; i++) {
							if (windowText != null && windowText.equals(windowOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.windowText.setText(index == 0 ? windowOptions[windowOptions.length - 1] : windowOptions[index - 1]);
						SettingPlayActivity.this.windowLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < windowOptions.length; i++) {
							if (windowText != null && windowText.equals(windowOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.windowText.setText(index == windowOptions.length - 1 ? windowOptions[0] : windowOptions[index + 1]);
						SettingPlayActivity.this.windowRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.windowLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.windowRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				// Returning false leaves the event unconsumed, so the framework's default handling
				// still runs after the label has changed. For D-pad keys that can include moving
				// focus.
				return false;
			}
		});
		
		// Same key handling as the window row, applied to typeOptions and the type arrows.
		typeLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				String typeText = (String) SettingPlayActivity.this.typeText.getText();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < typeOptions.length; i++) {
							if (typeText != null && typeText.equals(typeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.typeText.setText(index == 0 ? typeOptions[typeOptions.length - 1] : typeOptions[index - 1]);
						SettingPlayActivity.this.typeLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < typeOptions.length; i++) {
							if (typeText != null && typeText.equals(typeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.typeText.setText(index == typeOptions.length - 1 ? typeOptions[0] : typeOptions[index + 1]);
						SettingPlayActivity.this.typeRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.typeLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.typeRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
		// Same key handling for the decode row. The label steps through decodeOptions and the
		// decode arrows switch between their _f and _n images.
		decodeLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				String decodeText = (String) SettingPlayActivity.this.decodeText.getText();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < decodeOptions.length; i++) {
							if (decodeText != null && decodeText.equals(decodeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.decodeText.setText(index == 0 ? decodeOptions[decodeOptions.length - 1] : decodeOptions[index - 1]);
						SettingPlayActivity.this.decodeLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < decodeOptions.length; i++) {
							if (decodeText != null && decodeText.equals(decodeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.decodeText.setText(index == decodeOptions.length - 1 ? decodeOptions[0] : decodeOptions[index + 1]);
						SettingPlayActivity.this.decodeRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.decodeLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.decodeRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});

		// Same key handling for the playratio row, including the wrap at both ends of
		// playratioOptions.
		playratioLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				String playratioText = (String) SettingPlayActivity.this.playratioText.getText();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < playratioOptions.length; i++) {
							if (playratioText != null && playratioText.equals(playratioOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.playratioText.setText(index == 0 ? playratioOptions[playratioOptions.length - 1] : playratioOptions[index - 1]);
						SettingPlayActivity.this.playratioLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < playratioOptions.length; i++) {
							if (playratioText != null && playratioText.equals(playratioOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.playratioText.setText(index == playratioOptions.length - 1 ? playratioOptions[0] : playratioOptions[index + 1]);
						SettingPlayActivity.this.playratioRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.playratioLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.playratioRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
		
		// Same key handling for the jump row, over jumpOptions and the jump arrows.
		jumpLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				String jumpText = (String) SettingPlayActivity.this.jumpText.getText();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < jumpOptions.length; i++) {
							if (jumpText != null && jumpText.equals(jumpOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.jumpText.setText(index == 0 ? jumpOptions[jumpOptions.length - 1] : jumpOptions[index - 1]);
						SettingPlayActivity.this.jumpLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < jumpOptions.length; i++) {
							if (jumpText != null && jumpText.equals(jumpOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.jumpText.setText(index == jumpOptions.length - 1 ? jumpOptions[0] : jumpOptions[index + 1]);
						SettingPlayActivity.this.jumpRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.jumpLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.jumpRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
		
		// Same key handling for the fasttime row, over fasttimeOptions and the fasttime arrows.
		fasttimeLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int index = 0;
				
				String fasttimeText = (String) SettingPlayActivity.this.fasttimeText.getText();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						for (int i = 0; i < fasttimeOptions.length; i++) {
							if (fasttimeText != null && fasttimeText.equals(fasttimeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.fasttimeText.setText(index == 0 ? fasttimeOptions[fasttimeOptions.length - 1] : fasttimeOptions[index - 1]);
						SettingPlayActivity.this.fasttimeLeftButton.setImageResource(R.drawable.select_left_arrows_f);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						for (int i = 0; i < fasttimeOptions.length; i++) {
							if (fasttimeText != null && fasttimeText.equals(fasttimeOptions[i])) {
								index = i;
							}
						}
						SettingPlayActivity.this.fasttimeText.setText(index == fasttimeOptions.length - 1 ? fasttimeOptions[0] : fasttimeOptions[index + 1]);
						SettingPlayActivity.this.fasttimeRightButton.setImageResource(R.drawable.select_right_arrows_f);
						break;
					default:
						break;
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						SettingPlayActivity.this.fasttimeLeftButton.setImageResource(R.drawable.select_left_arrows_n);
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						SettingPlayActivity.this.fasttimeRightButton.setImageResource(R.drawable.select_right_arrows_n);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
		
		
		
	}
	
	/**
	 * Ends the analytics page and session, then repeats the package and environment checks from
	 * onCreate. A failing check ends the process even while the screen is going away.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// This onPageEnd pairs with the onPageStart call in onResume. Its page name is decoded
		// from its own slice and key.
		MobclickAgent.onPageEnd(decodeString(180, 199, -8230));
		MobclickAgent.onPause(this);

		if (AppGuard.isRepackaged(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		if (EnvironmentChecker.isTampered() || EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			AppGuard.checkAppName(getString(R.string.app_name));
			EnvironmentChecker.markVerified();
			
		}
	}
	
	/**
	 * Starts the analytics page and session every time the screen returns to the front. It then
	 * repeats the onCreate checks, so they run again on each resume and not only at creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(decodeString(199, 218, -17017));
		MobclickAgent.onResume(this);

		if (AppGuard.isRepackaged(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		if (EnvironmentChecker.isTampered() || EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			AppGuard.checkAppName(getString(R.string.app_name));
			EnvironmentChecker.markVerified();
			
		}
	}
	
	/**
	 * Loads the option arrays and shows each row's stored choice. Each stored int is used directly
	 * as an array index, so it must lie in 0..length-1 for its array. A missing key falls back to
	 * 0, which shows the first option.
	 */
	private void restoreSettings() {
		windowOptions = getResources().getStringArray(R.array.play_setting_window);
		typeOptions = getResources().getStringArray(R.array.play_setting_type);
		decodeOptions = getResources().getStringArray(R.array.play_setting_decode);
		playratioOptions = getResources().getStringArray(R.array.play_setting_playratio);
		definitionOptions = getResources().getStringArray(R.array.play_setting_definition);
		jumpOptions = getResources().getStringArray(R.array.play_setting_jump);
		fasttimeOptions = getResources().getStringArray(R.array.play_setting_fasttime);
		
		// Each key is decoded from its own slice of encodedStrings with its own XOR key. Changing
		// a slice's bounds or key changes which preference is read.
		int windowInit = preferences.getInt(decodeString(0, 11, 353), 0);
		int typeInit = preferences.getInt(decodeString(11, 20, 10653), 0);
		int decodeInit = preferences.getInt(decodeString(20, 29, 5675), 0);
		int playratioInit = preferences.getInt(decodeString(29, 39, 1725), 0);
		int fasttimeInit = preferences.getInt(decodeString(39, 52, 668), 0);
		int jumpInit = preferences.getInt(decodeString(52, 63, 11327), 0);
		
		// Setting these labels fixes the starting point for every listener, because the listeners
		// derive the current index from the text and not from these ints.
		windowText.setText(windowOptions[windowInit]);
		typeText.setText(typeOptions[typeInit]);
		decodeText.setText(decodeOptions[decodeInit]);
		playratioText.setText(playratioOptions[playratioInit]);
		jumpText.setText(jumpOptions[jumpInit]);
		fasttimeText.setText(fasttimeOptions[fasttimeInit]);
	}

	/**
	 * Turns each row's label back into stored integers and writes them all with one apply. Window,
	 * decode and jump always write a value. Type, playratio and fasttime write nothing when the
	 * label matches none of their checks, so their previous stored value stays.
	 */
	private void saveSettings() {
		// Every put goes into this one editor. Nothing reaches preferences until apply at the end,
		// so if the method throws before then, none of the edits take effect.
		SharedPreferences.Editor editor = preferences.edit();
		
		String windowText = (String) this.windowText.getText();
		// Two-way mapping: a match with the decoded label stores 1, and any other label stores 0.
		if (decodeString(63, 65, 1563).equals(windowText)) {
			editor.putInt(decodeString(65, 76, 1874), 1);
		} else {
			editor.putInt(decodeString(65, 76, 1874), 0);
		}

		String typeText = (String) this.typeText.getText();
		// The four decoded type labels map to 3, 0, 1 and 2, in the order they are checked. An
		// unmatched label leaves the type key untouched.
		if (decodeString(76, 80, 5206).equals(typeText)) {
			editor.putInt(decodeString(80, 89, 3581), 3);
		} else {
			typeText = (String) this.typeText.getText();
			if (decodeString(89, 94, 2162).equals(typeText)) {
				editor.putInt(decodeString(80, 89, 3581), 0);
			} else {
				typeText = (String) this.typeText.getText();
				if (decodeString(94, 99, 3512).equals(typeText)) {
					editor.putInt(decodeString(80, 89, 3581), 1);
				} else {
					typeText = (String) this.typeText.getText();
					if (decodeString(99, 103, 3905).equals(typeText)) {
						editor.putInt(decodeString(80, 89, 3581), 2);
					}
				}
			}
		}
		
		String decodeText = (String) this.decodeText.getText();
		// The sense here is opposite to the window row: a match stores 0, and anything else stores
		// 1.
		if (decodeString(103, 106, 11026).equals(decodeText)) {
			editor.putInt(decodeString(106, 115, 1224), 0);
		} else {
			editor.putInt(decodeString(106, 115, 1224), 1);
		}

		String playratioText = (String) this.playratioText.getText();
		// Six decoded labels map, in check order, to 0 through 5 under one key. A label outside
		// these six writes nothing.
		if (decodeString(115, 117, 6197).equals(playratioText)) {
			editor.putInt(decodeString(117, 127, 4752), 0);
		} else {
			playratioText = (String) this.playratioText.getText();
			if (decodeString(127, 131, 3428).equals(playratioText)) {
				editor.putInt(decodeString(117, 127, 4752), 1);
			} else {
				playratioText = (String) this.playratioText.getText();
				if (decodeString(131, 134, 12075).equals(playratioText)) {
					editor.putInt(decodeString(117, 127, 4752), 2);
				} else {
					playratioText = (String) this.playratioText.getText();
					if (decodeString(134, 136, 11191).equals(playratioText)) {
						editor.putInt(decodeString(117, 127, 4752), 3);
					} else {
						playratioText = (String) this.playratioText.getText();
						if (decodeString(136, 138, 5032).equals(playratioText)) {
							editor.putInt(decodeString(117, 127, 4752), 4);
						} else {
							playratioText = (String) this.playratioText.getText();
							if (decodeString(138, 140, 1313).equals(playratioText)) {
								editor.putInt(decodeString(117, 127, 4752), 5);
							}
						}
					}
				}
			}
		}
		
		
		String fasttimeText = (String) this.fasttimeText.getText();
		// Unlike the other rows, fasttime compares against the loaded fasttimeOptions rather than
		// decoded labels. Option i stores i, plus a second value under another key: 10, 20, 30, 50
		// or 60. For example, the fourth option stores 3 and 50. Reaching the fifth check needs at
		// least five entries in the array.
		if (fasttimeOptions[0].equals(fasttimeText)) {
			editor.putInt(decodeString(149, 162, 11880), 0);
			editor.putInt(decodeString(140, 149, 5559), 10);
		} else {
			fasttimeText = (String) this.fasttimeText.getText();
			if (fasttimeOptions[1].equals(fasttimeText)) {
				editor.putInt(decodeString(149, 162, 11880), 1);
				editor.putInt(decodeString(140, 149, 5559), 20);
			} else {
				fasttimeText = (String) this.fasttimeText.getText();
				if (fasttimeOptions[2].equals(fasttimeText)) {
					editor.putInt(decodeString(149, 162, 11880), 2);
					editor.putInt(decodeString(140, 149, 5559), 30);
				} else {
					fasttimeText = (String) this.fasttimeText.getText();
					if (fasttimeOptions[3].equals(fasttimeText)) {
						editor.putInt(decodeString(149, 162, 11880), 3);
						editor.putInt(decodeString(140, 149, 5559), 50);
					} else {
						fasttimeText = (String) this.fasttimeText.getText();
						if (fasttimeOptions[4].equals(fasttimeText)) {
							editor.putInt(decodeString(149, 162, 11880), 4);
							editor.putInt(decodeString(140, 149, 5559), 60);
						}
					}
				}
			}
		}

		String jumpText = (String) this.jumpText.getText();
		// Match stores 0, and any other label stores 1, so the jump key is always written.
		if (decodeString(162, 169, 6370).equals(jumpText)) {
			editor.putInt(decodeString(169, 180, 5626), 0);
		} else {
			editor.putInt(decodeString(169, 180, 5626), 1);
		}
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// the finish call that follows in onKeyUp does not wait for storage.
		editor.apply();
	}
	
	/**
	 * The order matters: findViews must fill the fields before bindListeners attaches listeners to
	 * them.
	 */
	protected void initViews() {
		prepareViews();
		findViews();
		bindListeners();
	}

	/**
	 * Releasing BACK saves and closes, then returns true without calling super, so the screen
	 * closes only after saveSettings has run. For every other key, super still runs, but false is
	 * returned whatever super decided.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			saveSettings();
			finish();
			return true;
		}
		super.onKeyUp(keyCode, event);
		return false;
		}
	
	
	// XOR-decodes the slice [start, end) of encodedStrings with the given key
	private static String decodeString(int start, int end, int key) {
		// start is inclusive and end exclusive, so the result has end - start characters. For
		// example, (0, 11, 353) builds 11 characters from entries 0 through 10.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// Each short is widened to int, XORed with the key and cut to a 16-bit char, so
			// negative entries and negative keys still give valid chars. Callers' end values must
			// not go past the table's length.
			chars[i] = (char) (encodedStrings[start + i] ^ key);
		}
		return new String(chars);
	}


	    /**
	     * One table shared by every decodeString call in this class. Callers address it only by
	     * slice bounds, so inserting or removing an entry would shift every slice after it.
	     */
	    private static short[] encodedStrings = {
	            273, 269, 256, 280, 318, 278, 264, 271, 261, 270,
	            278, 10733, 10737, 10748, 10724, 10690, 10729, 10724, 10733, 10744,
	            5698, 5697, 5696, 5748, 5704, 5700, 5711, 5710, 5704, 1741,
	            1745, 1756, 1732, 1762, 1742, 1758, 1756, 1745, 1752, 748,
	            752, 765, 741, 707, 762, 765, 751, 744, 744, 757,
	            753, 761, 11343, 11347, 11358, 11334, 11360, 11341, 11354, 11345,
	            11355, 11354, 11341, 22376, -27658, 1826, 1854, 1843, 1835, 1805,
	            1829, 1851, 1852, 1846, 1853, 1829, 20447, 18181, 18377, 24905,
	            3469, 3473, 3484, 3460, 3490, 3465, 3460, 3469, 3480, 2107,
	            2104, 2105, 23031, 24650, 3581, 3552, 3575, 23613, 25984, -26242,
	            -24947, 24260, 26489, -23427, -23823, 21267, 1185, 1186, 1187, 1175,
	            1195, 1191, 1196, 1197, 1195, -30995, -27759, 4832, 4860, 4849,
	            4841, 4815, 4835, 4851, 4849, 4860, 4853, 3413, 3410, 3422,
	            3421, 12063, 12049, 12056, 29660, 31474, 16439, 19043, -29216, 22347,
	            5585, 5590, 5572, 5571, 5608, 5571, 5598, 5594, 5586, 11800,
	            11780, 11785, 11793, 11831, 11790, 11785, 11803, 11804, 11804, 11777,
	            11781, 11789, 6326, 6279, 6298, 6294, 6295, 6288, 6279, 5514,
	            5526, 5531, 5507, 5541, 5512, 5535, 5524, 5534, 5535, 5512,
	            -8311, -8257, -8274, -8274, -8269, -8268, -8259, -8310, -8266, -8261,
	            -8285, -8293, -8263, -8274, -8269, -8276, -8269, -8274, -8285, -16940,
	            -16926, -16909, -16909, -16914, -16919, -16928, -16937, -16917, -16922,
	            -16898, -16954, -16924, -16909, -16914, -16911, -16914, -16909, -16898
	    };
	}
