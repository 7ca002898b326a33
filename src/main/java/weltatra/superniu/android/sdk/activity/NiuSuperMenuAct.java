/*
 * Shows the current user's id, nickname and channel from NiuSuperUserInfo in a padded TextView.
 * The values are read once in onCreate, so a change of user is not shown until the activity is
 * created again.
 */
package weltatra.superniu.android.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;

/**
 * 悬浮球菜单：显示当前登录用户
 */
public class NiuSuperMenuAct extends NiuSuperBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NiuSuperUserInfo userInfo = NiuSuperUserInfo.getInstance();
        TextView userView = new TextView(this);
        userView.setPadding(32, 32, 32, 32);
        userView.setText("用户ID：" + userInfo.getUserId() + "\n昵称：" + userInfo.getNickName() + "\n渠道：" + userInfo.getChannel());
        setContentView(userView);
    }
}
