/*
 * Shows a full-screen dialog where the user picks one of two rejection reasons and confirms.
 * Tapping an option sets currentPos, and after every click both option icons are repainted so that
 * the chosen one shows the select icon. The back button closes the dialog without reporting
 * anything. Confirming with nothing chosen shows a toast and keeps the dialog open; otherwise the
 * chosen position goes to OnConfirmCancelListener and the dialog closes.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.ToastUtils;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView back;
    private TextView title;
    private ImageView option0;
    private ImageView option1;
    private TextView cancel;
    /**
     * Stays -1 until the first option tap, then is 0 or 1; the listener only ever receives 0 or 1.
     */
    private int currentPos = -1;//选项
    private OnConfirmCancelListener onConfirmCancelListener;


    public CancelOrderDialog(Context context) {
        super(context, R.style.CancelOrderDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_cancelorder);
        // Width and height are set on the window after setContentView so that the dialog fills the
        // screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        option0 = (ImageView) findViewById(R.id.iv_selected0);
        option1 = (ImageView) findViewById(R.id.iv_selected1);
        back = (ImageView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.txt_title);
        cancel = (TextView) findViewById(R.id.tv_surecancel);
        option0.setOnClickListener(this);
        option1.setOnClickListener(this);
        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
        title.setText(getContext().getString(R.string.cancel_order));
    }

    //初始化选中状态的改变
    private void initOptionChange() {
        // While currentPos is -1, neither branch runs and both icons keep the images set in the
        // layout.
        if (currentPos == 0) {
            option0.setImageResource(R.mipmap.ico_select);
            option1.setImageResource(R.mipmap.ico_option);
        } else if (currentPos == 1) {
            option0.setImageResource(R.mipmap.ico_option);
            option1.setImageResource(R.mipmap.ico_select);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                dismiss();
                break;
            case R.id.iv_selected0:
                currentPos = 0;
                break;
            case R.id.iv_selected1:
                currentPos = 1;
                break;
            case R.id.tv_surecancel:
                // With no listener set, the confirm button does nothing at all, not even dismiss.
                if (onConfirmCancelListener != null) {
                    // This break leaves the switch, so initOptionChange still runs, but with -1 it
                    // changes nothing.
                    if(currentPos == -1){
                        ToastUtils.show(context, context.getString(R.string.select_reason));
                        break;
                    }
                    onConfirmCancelListener.onCancel(currentPos);
                    dismiss();
                }
                break;
        }
        // Runs after every click, including back and confirm, so the icons always follow
        // currentPos.
        initOptionChange();
    }


    public void setOnConfirmCancelListener(OnConfirmCancelListener onConfirmCancelListener) {
        this.onConfirmCancelListener = onConfirmCancelListener;
    }

    public interface OnConfirmCancelListener {
        void onCancel(int position);
    }


}
