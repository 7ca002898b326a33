/*
 * Exit confirmation dialog that binds four text views by resource name in onCreate, sets a fixed
 * tip line, and sends the close-game tap to the stored OnConfirmListener. The other button only
 * dismisses. showWithListener shows the dialog before it touches titleText, because that field is
 * assigned inside onCreate, which runs during the first show.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.sdk.AppUtil;

public class ExitDialog extends BaseDialog {
    public TextView titleText, tipText, closeGameButton, notCloseButton;
    public OnConfirmListener listener;

    public ExitDialog(Context context) {
        super(context, AppUtil.getStyleIdByName("NiuSuperstyle_dialog"));
    }

    @Override
    public String getLayoutName() {
        return "nn_exit_view";
    }

    public void showWithListener(String content, OnConfirmListener listener) {
        // titleText is null until onCreate runs inside this first show(), so calling setText
        // before this line would fail.
        show();
        // An empty or null content keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(content)) {
            titleText.setText(content);
        }
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = (TextView) findViewById(AppUtil.getIdByName("tvNNTitle"));
        tipText = (TextView) findViewById(AppUtil.getIdByName("tvNNTip"));
        closeGameButton = (TextView) findViewById(AppUtil.getIdByName("tvNNCloseGame"));
        notCloseButton = (TextView) findViewById(AppUtil.getIdByName("tvNNNotClose"));
        tipText.setText("是否继续游戏");
        closeGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss here; closing is left to the listener.
                listener.onConfirm();
            }
        });
        notCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Empty override, so the back key never closes this dialog.
     */
    @Override
    public void onBackPressed() { }
}
