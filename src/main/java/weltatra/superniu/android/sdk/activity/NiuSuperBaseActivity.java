package weltatra.superniu.android.sdk.activity;

import android.app.Activity;

/**
 * SDK 界面的基础 Activity
 */
public abstract class NiuSuperBaseActivity extends Activity {
}
