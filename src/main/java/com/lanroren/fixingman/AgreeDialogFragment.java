/*
 * Dialog that shows the user agreement and privacy terms and reports the choice through
 * OnAgreeListener. The privacy link opens PrivateRuleActivity and leaves the dialog showing. Each
 * answer button closes the dialog and then calls the matching listener method. The host should set
 * the listener before showing the dialog; without one, the buttons only close it.
 */
package com.lanroren.fixingman;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.fixingman.ui.login.PrivateRuleActivity;

/**
 * 用户协议与隐私政策: the user must agree or disagree; back does not close it.
 */
public class AgreeDialogFragment extends DialogFragment {

    /**
     * Optional; when null, agree and disagree only dismiss the dialog.
     */
    private OnAgreeListener onAgreeListener;

    public interface OnAgreeListener {
        void agree();

        void disagree();
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns off dismissal by back press and outside taps, so the two answer buttons are the
        // only way out of the dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_agree, container, false);
        view.findViewById(R.id.private_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page on top and keeps the dialog, so the user returns to the
                // same choice.
                startActivity(new Intent(getActivity(), PrivateRuleActivity.class));
            }
        });
        view.findViewById(R.id.txt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so whatever the listener starts runs with the dialog
                // already closing.
                dismiss();
                if (onAgreeListener != null) {
                    onAgreeListener.agree();
                }
            }
        });
        view.findViewById(R.id.txt_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAgreeListener != null) {
                    onAgreeListener.disagree();
                }
            }
        });
        return view;
    }
}
