/*
 * Abstract base for the dialogs here. A subclass names its layout in getLayoutId and onCreate
 * inflates it. Once a subclass's onCreate has called super, the layout's views can be looked up.
 */
package weltatra.superniu.web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 对话框父类
 **/
public abstract class NiuWebBaseDialog extends Dialog {

	public NiuWebBaseDialog(@NonNull Context context) {
		super(context);
	}

	public NiuWebBaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public NiuWebBaseDialog(@NonNull Context context, boolean cancelable,
			@Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * 布局id
	 */
	public abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}
}
