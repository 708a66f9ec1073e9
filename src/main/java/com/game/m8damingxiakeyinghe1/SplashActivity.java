/*
 * When the parent splash finishes, this opens UnityPlayerActivity and finishes itself, so Back
 * does not return to the splash.
 */
package com.game.m8damingxiakeyinghe1;

import android.content.Intent;

import com.jhchannel.JHSplashActivity;

public class SplashActivity extends JHSplashActivity {

	@Override
	public void onJHSplashFinish() {
		Intent intent = new Intent(this,UnityPlayerActivity.class);
		startActivity(intent);
		finish();
	}

}
