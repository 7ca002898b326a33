/*
 * Consent dialog that resolves its style, layout and view IDs by name in the context's package,
 * then reports the user's choice through DecisionListener. Tapping either link text opens a new
 * WebDialog on that URL and sets the matching read flag. The check area toggles a check image, and
 * the agree button reports true only while that image is visible. The exit button reports false,
 * both outcomes dismiss, and back and outside cancellation are disabled.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.AppUtil;

public class PolicyDialog extends Dialog {

    public TextView privacyText, agreementText; //隐私、协议
    public Button agreeButton, exitButton;
    public Context context;
    public ImageView checkImage;
    public RelativeLayout checkLayout;
    public String privacyUrl, agreementUrl; //隐私、协议地址
    public DecisionListener listener;
    public WebDialog webDialog;
    /**
     * Both flags start true, so the check area can be ticked at once unless something sets a flag
     * to false before then.
     */
    public Boolean privacyAgreed=true, userAgreed=true; //是否阅读过隐私、协议

    public PolicyDialog(Context context, String privacyUrl, String agreementUrl, PolicyDialog.DecisionListener listener) {
        super(context, context.getResources().getIdentifier("NiuSuperstyle_dialog", "style", context.getPackageName()));
        this.context = context;
        this.privacyUrl = privacyUrl;
        this.agreementUrl = agreementUrl;
        this.listener = listener;
    }


    /**
     * The layout has to be inflated before initViews, because every findViewById there searches
     * the content view.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        setContentView(context.getResources().getIdentifier("nngame_tip_dialog", "layout", context.getPackageName()));

        //初始化界面数据
        initViews();
        
        //设置弹窗不可取消
        setCancelable(false);
    }

    /**
     * Empty override; together with setCancelable(false), the dialog closes only through its two
     * buttons.
     */
    public void onBackPressed(){}

    /**
     * 初始化界面的确定和取消监听器
     */
    public void initViews() {
        //隐私政策
        privacyText = (TextView)findViewById(context.getResources().getIdentifier("niu_yinsi", "id", context.getPackageName()));
        //用户协议
        agreementText = (TextView)findViewById(context.getResources().getIdentifier("niu_xieyi", "id", context.getPackageName()));
        //添加下划线
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces all paint flags with the underline flag alone, which clears
        // anti-aliasing, so it is turned back on after each call.
        privacyText.getPaint().setAntiAlias(true);
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.getPaint().setAntiAlias(true);
        //同意按钮
        agreeButton = (Button)findViewById(context.getResources().getIdentifier("niu_tongyi", "id", context.getPackageName()));
        //不同意按钮
        exitButton = (Button)findViewById(context.getResources().getIdentifier("niu_exit", "id", context.getPackageName()));
        //勾选图
        checkImage = (ImageView)findViewById(context.getResources().getIdentifier("niu_img_check", "id", context.getPackageName()));
        //勾选区
        checkLayout = (RelativeLayout)findViewById(context.getResources().getIdentifier("niuRlCheck", "id", context.getPackageName()));
        //点击查看隐私政策
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录读过隐私政策
                privacyAgreed = true;
                //清空webDialog
                webDialog = null;
                //新建webDialog
                webDialog = new WebDialog(context, "隐私政策", privacyUrl);
                // Each tap builds a fresh WebDialog; the earlier one is only unreferenced, not
                // dismissed.
                webDialog.show();
            }
        });

        //点击查看用户协议
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录读过用户协议
                userAgreed = true;
                //清空webDialog
                webDialog = null;
                //新建webDialog
                webDialog = new WebDialog(context, "用户协议", agreementUrl);
                webDialog.show();
            }
        });

        //点击同意按钮
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of the check image is the only record of whether the box is
                // ticked; there is no separate boolean.
                if (checkImage.getVisibility() == View.VISIBLE) {
                    listener.onResult(true);
                    dismiss();
                } else {
                    AppUtil.showShortToast("请勾选我已阅读并同意《隐私政策》与《用户协议》选择框");
                }
            }
        });

        //点击拒绝按钮
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing reports false before dismissing, the same order the agree path uses.
                listener.onResult(false);
                dismiss();
            }
        });

        // Forces the box to start unticked, whatever the layout sets.
        checkImage.setVisibility(View.GONE);

        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking is always allowed, but ticking requires both read flags.
                if (checkImage.getVisibility() == View.VISIBLE) {
                    checkImage.setVisibility(View.GONE);
                } else {
                    if (!privacyAgreed || !userAgreed) {
                        // Privacy is checked first, so when both are unread only the privacy toast
                        // appears.
                        if (!privacyAgreed) {
                            AppUtil.showShortToast("请阅读隐私政策");
                        } else if (!userAgreed) {
                            AppUtil.showShortToast("请阅读用户协议");
                        }
                    } else {
                        checkImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Receives true from the agree button while the box is ticked, and false from the exit button.
     */
    public interface DecisionListener{
        void onResult(boolean agree);
    }
}
