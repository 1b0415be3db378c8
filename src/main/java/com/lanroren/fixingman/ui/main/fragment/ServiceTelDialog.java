/*
 * Shows up to two phone numbers in a dialog and hands a tapped one to the dialer. Each setter
 * stores its number and also writes it to the screen once onCreateView has found the text views.
 * Before that, show does nothing and onCreateView applies the stored numbers instead, so a number
 * works whether it is set before or after the dialog is shown. An empty or null number hides its
 * row and is never dialled. Dismissing by cancel, by dialling or otherwise finishes the host
 * activity when closeActivity is set.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 客服电话: the mainland and Macao service numbers; a tap opens the dialer with that number. The
 * numbers may arrive after the dialog is shown.
 */
public class ServiceTelDialog extends DialogFragment {

    private String mainlandPhone;
    private String macaoPhone;
    /**
     * Finishes the host activity when the dialog goes (a host that only shows this dialog).
     */
    private boolean closeActivity;

    /**
     * Null until onCreateView runs; show checks for that.
     */
    private TextView txtMainland;
    private TextView txtMacao;

    public void setMainlandPhone(String mainlandPhone) {
        this.mainlandPhone = mainlandPhone;
        show(txtMainland, mainlandPhone);
    }

    public void setMacaoPhone(String macaoPhone) {
        this.macaoPhone = macaoPhone;
        show(txtMacao, macaoPhone);
    }

    public void setCloseActivity(boolean closeActivity) {
        this.closeActivity = closeActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_tel, container, false);
        txtMainland = view.findViewById(R.id.txt_mainland_phone);
        txtMacao = view.findViewById(R.id.txt_macao_phone);
        show(txtMainland, mainlandPhone);
        show(txtMacao, macaoPhone);
        txtMainland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dial(mainlandPhone);
            }
        });
        txtMacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dial(macaoPhone);
            }
        });
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void show(TextView view, String phone) {
        if (view != null) {
            view.setText(phone);
            // Null and "" both hide the row, matching the check in dial.
            view.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        }
    }

    private void dial(String phone) {
        // Without a host activity the dialer cannot be started, so the tap is dropped.
        if (TextUtils.isEmpty(phone) || getActivity() == null) {
            return;
        }
        // "+853-12345678" dials as +85312345678
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace("-", ""))));
        // Dismissing here also runs onDismiss, so with closeActivity set the host finishes after
        // the dialer opens.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() may already be null if the dialog is dismissed after it was detached.
        if (closeActivity && getActivity() != null) {
            getActivity().finish();
        }
    }
}
