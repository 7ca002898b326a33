/*
 * Dialog for typing a URL while testing. onCreate prefills the field from the stored "url"
 * preference, or from defaultUrl when nothing is stored. The sure button hands the trimmed text to
 * the caller's InputInterface. Each submitted value is written back to the preference store, so
 * the next dialog starts from it.
 */
package weltatra.superniu.web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import weltatra.superniu.web.R;
import app.sdk.PreferenceStore;

/**
 * 测试时填写的Url
 *
 */
public class TestUrlDialog extends Dialog {
	public InputInterface itr;
	public Context ctx;
	/**
	 * Stays empty with the two-argument constructor, so the field starts blank when no URL is
	 * stored.
	 */
	public String defaultUrl="";

	public TestUrlDialog(@NonNull Context context, String defaultUrl, InputInterface itr) {
		super(context, R.style.NiuSuperstyle_dialog);
		this.itr = itr;
		this.ctx = context;
		this.defaultUrl = defaultUrl;
	}

	public TestUrlDialog(@NonNull Context context, InputInterface itr) {
		super(context, R.style.NiuSuperstyle_dialog);
		this.itr = itr;
		this.ctx = context;
	}

	public interface InputInterface {
		void inputCompete(String url);
	}

	private void submitUrl(EditText edt, View v) {
		String url = edt.getText().toString().trim();
		// Saved before the empty check, so clearing the field and pressing the button stores an
		// empty string; the next onCreate then falls back to defaultUrl.
		PreferenceStore.getInstance().putString("url", url);

		if (TextUtils.isEmpty(url)) {
			Toast.makeText(ctx, "地址为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// An empty URL returns above and keeps the dialog open; otherwise the dialog is dismissed
		// before the callback runs.
		dismiss();
		itr.inputCompete(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niu_super_test_url);

		EditText edtTestUrl = (EditText)findViewById(R.id.edtTestUrl);
		String spUrl=PreferenceStore.getInstance().getString("url", "");
		edtTestUrl.setText(TextUtils.isEmpty(spUrl)?this.defaultUrl:spUrl);
		 
		        edtTestUrl.addTextChangedListener(new TextWatcher() {
		            @Override
		            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		            }

		            @Override
		            public void onTextChanged(CharSequence s, int start, int before, int count) {

		            }

		            @Override
		            public void afterTextChanged(Editable s) {

		            }
		        });
		Button btnSure = (Button)findViewById(R.id.btnSure);
		btnSure.setOnClickListener(view -> { submitUrl(edtTestUrl, view); });
	}
}
