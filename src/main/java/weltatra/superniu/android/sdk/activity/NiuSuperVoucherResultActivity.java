/*
 * Shows the final payment outcome and reports it to the channel helper. readIntentExtras copies
 * the state and message sent by NiuSuperVoucherActivity. showResult then picks texts by state and
 * calls notifyPaySuccess or notifyPayFailed once. The back key is ignored, so the game button,
 * which sends notifyGoBackGame and then finishes, is the way out.
 */
package weltatra.superniu.android.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.sdk.AppUtil;
import app.sdk.CommonUtil;

import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelperProvider;

/**
 * 点卡支付结果Activity
 * 
 */
public class NiuSuperVoucherResultActivity extends NiuSuperBaseActivity {
	public TextView titleView;
	public TextView descView;
	public Button gameButton;
	/**
	 * Appended to the failure description. It stays empty unless the launcher supplied one.
	 */
	public String message = "";
	/**
	 * 3 means unknown and is kept when the state extra is absent. 1 is success and 0 is failure.
	 */
	public int resultStatus = 3;

	/**
	 * Each extra is read only if present, so a missing one keeps the field default.
	 */
	public final void readIntentExtras() {
		Intent intent = getIntent();
		if (CommonUtil.isNotNull(intent)) {
			if (intent.hasExtra("")) {
				resultStatus = intent.getIntExtra("",
						3);
			}
			if (intent.hasExtra("APPAAME_BACKSENDMESSAGE")) {
				message = intent
						.getStringExtra("APPAAME_BACKSENDMESSAGE");
			}
		}
	}

	@Override
	public void onBackPressed() {
		/**
		 * 禁止按返回键
		 */
	}

	public void setupViews() {
		showResult();
	}

	public final void showResult() {
		titleView = (TextView) findViewById(AppUtil
				.getIdByName("mTitleView_niusuper_view_pay_result"));
		descView = (TextView) findViewById(AppUtil
				.getIdByName("niusuper_view_pay_result_desc"));
		gameButton = (Button) findViewById(AppUtil
				.getIdByName("niusuper_btn_pay_success_result_goto_game"));
		// An unknown state is reported to the channel as a failure whose text joins both strings.
		// Any state other than 3, 1 or 0 leaves the layout's texts and sends no notification.
		if (resultStatus == 3) {
			titleView.setText(AppUtil
					.getStringIdByName("niu_super_toast_pay_result_unknown"));
			descView.setText(AppUtil
					.getStringIdByName("niu_super_toast_pay_result_receive_parame_exception"));
			ChannelHelperProvider
					.getHelper()
					.notifyPayFailed(
							getString(AppUtil
									.getStringIdByName("niu_super_toast_pay_result_unknown"))
									+ getString(AppUtil
											.getStringIdByName("niu_super_toast_pay_result_receive_parame_exception")));
		} else if (resultStatus == 1) {
			titleView
					.setText(AppUtil
							.getStringIdByName("niu_super_toast_pay_result_success"));
			descView.setText(AppUtil
					.getStringIdByName("niu_super_toast_pay_result_success_desc"));
			ChannelHelperProvider.getHelper().notifyPaySuccess(getString(AppUtil.getStringIdByName("niu_super_toast_pay_result_success_desc")));
		} else if (resultStatus == 0) {
			titleView
					.setText(AppUtil
							.getStringIdByName("niu_super_toast_pay_result_failed"));
			descView.setText(getString(AppUtil
							.getStringIdByName("niu_super_toast_pay_result_failed_des"))
							+ message);
			ChannelHelperProvider
					.getHelper()
					.notifyPayFailed(
							getString(AppUtil
									.getStringIdByName("niu_super_toast_pay_result_failed_des"))
									+ message);
		}
		gameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                ChannelHelperProvider.getHelper().notifyGoBackGame();
				NiuSuperVoucherResultActivity.this.finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppUtil.getLayoutIdByName("niu_super_view_pay_result_act"));
		// 检查并读取启动扩展参数
		readIntentExtras();
		setupViews();
	}
}
