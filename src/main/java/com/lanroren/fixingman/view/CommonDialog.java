/*
 * A DialogFragment that shows a title, an optional content line, and cancel and confirm buttons.
 * Callers set the strings, callbacks, color and flags through setters before the view is created,
 * because initView reads them once in onCreateView. ButterKnife.bind locates
 * CommonDialog_ViewBinding, which fills the view fields and sends taps to onClick. A tap on
 * confirm, cancel or content runs the matching Runnable if one is set, then dismisses the dialog.
 */
package com.lanroren.fixingman.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.R;

public class CommonDialog extends DialogFragment {

    private static final String TAG = "CommonDialog";

    public static final String LU = "install_boolean";

    TextView txtTitle;
    TextView txtContent;
    TextView txtCancel;
    TextView txtSure;
    LinearLayout llContent;

    Unbinder unbinder;

    String titleStr;
    String cancelStr;
    String submitStr;
    String content;
    boolean enable;

    Runnable submitRun; //点击确认后要实现的回调内容
    Runnable cancelRun; //点击取消后要实现的回调内容
    Runnable contenRun; //点击文本后要实现的回调内容

    /**
     * -1999 means that no cancel color was set. initView applies the color only when it differs
     * from this value.
     */
    int cancelTextColor = -1999;

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public TextView getTxtContent() {
        return txtContent;
    }

    public TextView getTxtCancel() {
        return txtCancel;
    }

    public TextView getTxtSure() {
        return txtSure;
    }

    public Runnable getSubmitRun() {
        return submitRun;
    }

    public void setSubmitRun(Runnable submitRun) {
        this.submitRun = submitRun;
    }

    public Runnable getCancelRun() {
        return cancelRun;
    }

    public void setCancelRun(Runnable cancelRun) {
        this.cancelRun = cancelRun;
    }

    /**
     * These getters return "" in place of null. initView reads the fields directly and does not
     * use them.
     */
    public String getTitleStr() {
        return titleStr == null ? "" : titleStr;
    }

    public CommonDialog setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public String getCancelStr() {
        return cancelStr == null ? "" : cancelStr;
    }

    public CommonDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Unlike the other string setters, this one returns void, so it cannot be chained.
     */
    public void setContent(String content) {
        this.content = content;
    }


    public String getSubmitStr() {
        return submitStr == null ? "" : submitStr;
    }

    public CommonDialog setSubmitStr(String submitStr) {
        this.submitStr = submitStr;
        return this;
    }

    public void setContenRun(Runnable contenRun) {
        this.contenRun = contenRun;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.style_fragment_dialog);
        dialog.setContentView(R.layout.custom_commondialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_commondialog, null);
        // Binding must come first, because initView dereferences the bound TextViews and
        // llContent.
        ButterKnife.bind(this, v);
        initView();
        initListener();
        return v;
    }

    private void initListener() {
    }

    private void initView() {
        // A null or empty label falls back to a string resource. The fallback is written back into
        // the field, so the setter's getter returns it afterwards.
        if (TextUtils.isEmpty(cancelStr))
            cancelStr=getContext().getString(R.string.cancel);
        if (TextUtils.isEmpty(submitStr))
            submitStr =getContext().getString(R.string.confirm);
        getTxtTitle().setText(titleStr);
        getTxtSure().setText(submitStr);
        getTxtCancel().setText(cancelStr);
        if (cancelTextColor != -1999)
            getTxtCancel().setTextColor(cancelTextColor);

        // Empty or null content hides the content text with GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(content))
            getTxtContent().setVisibility(View.GONE);
        else {
            getTxtContent().setVisibility(View.VISIBLE);
            getTxtContent().setText(content);
        }

        // enable defaults to false. A disabled view does not react to taps, so the content
        // callback runs only after setContentClickEnable(true).
        llContent.setEnabled(enable);

        if (cancelGone){
            getTxtCancel().setVisibility(View.GONE);
        }
    }

    /**
     * Read only by initView, so it takes effect only if it is set before the view is created.
     */
    private Boolean cancelGone = false;

    public void setTxtCancelGone(Boolean cancelGone) {
        this.cancelGone = cancelGone;
    }

    /**
     * Each handled id runs its callback when one is set, then closes the dialog. Any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                if (submitRun != null) submitRun.run();
                close();
                break;
            case R.id.txt_cancel:
                if (cancelRun != null) cancelRun.run();
                close();
                break;
            case R.id.ll_content:
                if (contenRun != null) contenRun.run();
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭当前弹窗，同时关闭 Fragment
     */
    public void close() {
        // getDialog() is null when the dialog is not showing, and in that case dismiss is skipped.
        if (getDialog() != null) {
            dismiss();
        }
    }


    // 点击文本连接
    public void setContentClickEnable(boolean enable) {
        this.enable = enable;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }
}
