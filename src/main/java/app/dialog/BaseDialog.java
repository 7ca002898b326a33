/*
 * Base for dialogs that inflate a layout chosen by name, record their class name in a shared
 * static list while open, and show in immersive full-screen mode. onCreate adds the name and
 * inflates the layout that getLayoutName returns; dismiss removes the name again. show holds the
 * window unfocusable while it appears, applies the immersive flags to the decor view, then makes
 * the window focusable again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import app.sdk.AppUtil;

public abstract class BaseDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Holds one entry per onCreate call. Android runs a dialog's onCreate only on its first show,
     * but dismiss runs on every close, so re-showing a dismissed instance does not add its name
     * back.
     */
    public static ArrayList<String> openDialogs = new ArrayList<String>();

    public BaseDialog(Context context, int styleId) {
        super(context, styleId);
    }

    public final void applyImmersiveMode(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }


    public abstract String getLayoutName();

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // List.remove(Object) drops only the first match, so two open instances of the same
            // class leave one entry after one is dismissed; removing a missing name just returns
            // false.
            openDialogs.remove(getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openDialogs.add(getClass().getName());
        setContentView(AppUtil.getLayoutIdByName(getLayoutName()));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        try {
            // The window stays unfocusable across super.show() and the flag setup, and focus is
            // restored only after the immersive flags are on the decor view.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            applyImmersiveMode(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
