/*
 * Hands BaseSdkAct3 everything it needs and then starts it with init(). That is the views of its
 * layout, the app id and key read from manifest meta-data with portrait orientation, and the game
 * page address. The login button calls doLogin.
 */
package weltatra.superniu.web;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.web.bean.AppInfoBean;
import weltatra.superniu.web.utils.AppSetUtil;
import weltatra.superniu.web.utils.ChannelUtil;

/**
 * The H5 game: the page named by WELTATRA_GAME_URL in the manifest, hosted by BaseSdkAct3.
 */
public class DemoH5GameMainAct extends BaseSdkAct3 {

    public X5WebView webView;
    public ProgressBar progressBar;
    public Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView when the activity is already finishing, so findViewById
        // and init never run for it.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.demo_h5_game_main_act);
        webView = (X5WebView) findViewById(R.id.h5_game_web);
        progressBar = (ProgressBar) findViewById(R.id.h5_game_progress);
        loginButton = (Button) findViewById(R.id.h5_game_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        AppSetUtil.getInstance().init(this, true);
        init();
    }

    @Override
    public X5WebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public View getLoginView() {
        return loginButton;
    }

    @Override
    public AppInfoBean getAppInfo() {
        ChannelUtil meta = ChannelUtil.getInstance();
        // Integer.parseInt throws NumberFormatException when NNCHANNEL_APPID is null or not a
        // whole number; a value of "7108" gives 7108.
        return new AppInfoBean(Integer.parseInt(meta.getMetaData(this, "NNCHANNEL_APPID")), meta.getMetaData(this, "NNCHANNEL_APPKEY"),
                NiuSuperSDKCode.SCREEN_ORIENTATION_PORTRAIT, false);
    }

    @Override
    public String getGameUrl() {
        // Read from the manifest on every call, so the page address changes only with the
        // manifest.
        return ChannelUtil.getInstance().getMetaData(this, "WELTATRA_GAME_URL");
    }
}
