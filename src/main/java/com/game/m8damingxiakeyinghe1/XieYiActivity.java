/*
 * After the parent activity calls jumpMain, this opens SplashActivity and finishes itself. The
 * startup chain runs from here to SplashActivity and then to UnityPlayerActivity.
 */
package com.game.m8damingxiakeyinghe1;

import android.content.Intent;

import com.calvevia.xieyi.FirstActivityBase;

public class XieYiActivity extends FirstActivityBase {
	@Override
	public void jumpMain() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

}
