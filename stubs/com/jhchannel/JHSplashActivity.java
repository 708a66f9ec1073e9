// Stand-in for the channel SDK's splash screen (the channel SDK is not rebuilt here): one solid
// colour, then onJHSplashFinish() after a short delay on the main looper.
package com.jhchannel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class JHSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(200, 160, 40));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onJHSplashFinish();
            }
        }, SPLASH_MILLIS);
    }

    public abstract void onJHSplashFinish();
}
