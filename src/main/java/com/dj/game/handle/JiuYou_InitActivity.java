/*
 * Launch activity. It stores the launch intent's data string and builds a white full-screen layer
 * holding one ImageView. It then runs a SplashChain with a single asset splash step. When the
 * chain finishes, it starts the game activity named in the DJ config and closes itself.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dj.tools.manager.DJ_Utils;

import c.a.a.a.ui.AssetSplash;
import c.a.a.a.ui.SplashChain;
import c.a.a.a.ui.StepFinishListener;

/**
 * The channel's launch activity: keeps the data it was started with, shows the splash, then opens
 * the game activity named by "gameActivity" in the DJ config.
 */
public class JiuYou_InitActivity extends Activity {

    public static final String SPLASH_ASSET = "dj_splash.png";

    /** the data this launch was started with (a pull-up from the channel's app), or null */
    public static String pullupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in a static field so that other code can read the pull-up data after this
        // activity has finished. A plain launch with no data stores null, which overwrites any
        // earlier value.
        pullupInfo = getIntent().getDataString();

        FrameLayout splashLayer = new FrameLayout(this);
        splashLayer.setBackgroundColor(Color.WHITE);
        ImageView splashImage = new ImageView(this);
        splashLayer.addView(splashImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(splashLayer);

        SplashChain chain = new SplashChain();
        chain.addStep(new AssetSplash(splashLayer, splashImage, SPLASH_ASSET));
        chain.start(this, new StepFinishListener() {
            @Override
            public void onFinish() {
                openGame();
            }
        });
    }

    public void openGame() {
        Intent intent = new Intent();
        // The config value must be the full class name of an activity in this app. finish()
        // removes this launcher so that Back from the game does not return to the splash.
        intent.setClassName(this, DJ_Utils.getConfig(this, "gameActivity"));
        startActivity(intent);
        finish();
    }
}
