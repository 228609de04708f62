/*
 * Launcher screen that starts Xianjian and finishes at once, so pressing back in the game never
 * returns here.
 */
package com.zenlanor.xjkp5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页: opens the game and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Xianjian.class));
        finish();
    }
}
