/*
 * Shows the current user's invite code as a header line and as a QR image. initData asks
 * FixController for the code. On status 40000 the code goes into the header and is drawn by
 * encodeAsBitmap; any other status toasts the server message. The views are bound in onCreateView
 * and nulled by unbind in onDestroyView, which is why the callback checks them before use.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.InviteCodeBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;

public class CodeFragment extends BaseFragment {
    ImageView imgCode;
    TextView headTv;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        FixController.getInviteCode(AppGlobals.getUser().getUser_id(), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // 40000 is the only status handled as success here; every other status shows the
                // server's message.
                if (response.getStatus() == 40000) {
                    InviteCodeBean inviteCodeBean = (InviteCodeBean) response.getResult(InviteCodeBean.class);
                    String code = inviteCodeBean.getInvite_code();
                    // A null or empty code, or a destroyed view, leaves the header and the image untouched.
                    if (!TextUtils.isEmpty(code) && headTv != null && imgCode != null) {
                        // The code is substituted into the my_recommend_s format string.
                        headTv.setText(String.format(getString(R.string.my_recommend_s), code));
                        imgCode.setImageBitmap(encodeAsBitmap(code));
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                // The request may finish after the fragment has been detached, when getContext()
                // is null; the error is then dropped without a toast.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
            }
        });
    }

    /**
     * Renders str as a square QR bitmap, or returns null; setImageBitmap(null) then leaves the
     * image empty.
     */
    private Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap = null;
        BitMatrix result = null;
        try {
            // The side length is the screen width minus 200, so a width of 1080 gives an 880 by
            // 880 matrix.
            result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,
                    ViewUtils.getScreenWidth(getContext()) - 200, ViewUtils.getScreenWidth(getContext()) - 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(result);
        } catch (WriterException e) {
            // On WriterException the trace is printed and bitmap is still null when returned.
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            // Thrown by the writer for arguments it rejects; the method then returns null.
            return null;
        }
        return bitmap;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.my_code)
                .onBackClick(
                        new Runnable() {
                            @Override
                            public void run() {
                                getActivity().onBackPressed();
                            }
                        }
                );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls imgCode and headTv. Unbind must run once per bind, since a second call throws.
        unbinder.unbind();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_code;
    }
}
