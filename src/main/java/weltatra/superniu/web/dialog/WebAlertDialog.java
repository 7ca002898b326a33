/*
 * Modal alert built on the base dialog's layout. Touching outside it and pressing back do not
 * close it; only the close icon or the confirm text dismiss it. showDialog shows the dialog, fills
 * in the title, content and button text, and wires the confirm text to dismiss the dialog and then
 * run the caller's DialogListen.
 */
package weltatra.superniu.web.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import weltatra.superniu.web.R;

/**
 * 对话框
 */
public class WebAlertDialog extends NiuWebBaseDialog {

	private Context context;

	private TextView tvSuperNiuTitle;
	private TextView tvSuperNiuContent;
	private ImageView imgSuperNiuClose;
	private TextView tvSuperNiuSure;

	public WebAlertDialog(Context context) {
		super(context, R.style.NiuSuperstyle_dialog);
		this.context = context;
	}

	/**
	 * 点击确认回调接口
	 */
	public interface DialogListen {
		void click();
	}

	/**
	 * 点击提交
	 *
	 * @param listen
	 * @param v
	 */
	private void dismissAndNotify(DialogListen listen, View v) {
		dismiss();
		listen.click();
	}

	@Override
	public int getLayoutId() {
		return R.layout.niu_super_alert;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//不让消失
		this.setCanceledOnTouchOutside(false);

		tvSuperNiuTitle = (TextView) findViewById(R.id.tvSuperNiuTitle);
		tvSuperNiuTitle.setVisibility(View.VISIBLE);
		tvSuperNiuContent = (TextView) findViewById(R.id.tvSuperNiuContent);
		imgSuperNiuClose = (ImageView) findViewById(R.id.imgSuperNiuClose);
		tvSuperNiuSure = (TextView) findViewById(R.id.tvSuperNiuSure);


		imgSuperNiuClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close icon dismisses without calling any listener, unlike the confirm text.
				dismiss();
			}
		});
	}

	/**
	 * Call only after the dialog has been shown once: the icon field is assigned in onCreate and
	 * is null before that.
	 */
	public void setCancelShow(){
		imgSuperNiuClose.setVisibility(View.VISIBLE);
	}

	/**
	 * 展示
	 *
	 * @param title
	 * @param content
	 * @param sureString
	 * @param sureListen
	 */
	public void showDialog(String title, String content, String sureString, DialogListen sureListen) {
		// On the first call, show runs onCreate, which assigns the view fields used below.
		show();

		// A null or empty title leaves the layout's title, or the previous one, in place.
		if (!TextUtils.isEmpty(title)) {
			tvSuperNiuTitle.setText(title);
		}
		tvSuperNiuContent.setText(content);
		tvSuperNiuSure.setText(sureString);
		tvSuperNiuSure.setOnClickListener(view -> { dismissAndNotify(sureListen, view); });
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}


	@Override
	public void onBackPressed() {
		//不让返回
	}
}
