/*
 * Lets the signed-in user change the display name and head picture, then passes both to
 * FixController.editUserInfo. initView fills the fields from the AppGlobals user, and
 * onActivityResult keeps a picked image path in path. The save click checks the name length before
 * editUserInfo sends the name and path, and a successful reply leaves the screen by back press.
 * The view fields are valid only between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.SinglePictureClickListener;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.UploadCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfo extends BaseFragment {

    UploadCircleImageView imgHead;
    TextView txtSave;
    EditText editName;

    Unbinder unbinder;
    private List<LocalMedia> frontMedia;
    /**
     * Request code handed to the picture click listener and checked again in onActivityResult, so
     * only results with this code update the head image.
     */
    private static int REQUEST_IMAGE = 1003;
    public String name;
    public String head;
    /**
     * Local path of the newly picked head image. It stays empty when no picture was chosen, and
     * editUserInfo sends that empty string as is.
     */
    String path = "";

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_edituserinfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills imgHead, txtSave and editName through EditUserInfo_ViewBinding and keeps the
        // returned Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.edit_data))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        imgHead.setImagePath(AppGlobals.getUser().getImgHead());
        // Placing the cursor at the end needs the name's length, so the block is skipped when the
        // stored name is null and the field stays empty.
        if (AppGlobals.getUser().getName() != null) {
            editName.setText(AppGlobals.getUser().getName());
            editName.setSelection(AppGlobals.getUser().getName().length());
        }
    }

    @Override
    public void initListener() {
        imgHead.setOnSelectListener(new SinglePictureClickListener(this, new ArrayList<LocalMedia>(), REQUEST_IMAGE));
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds are inclusive, so 2 to 12 characters pass. "Al" is saved, while "A"
                // or a 13-character name only shows the error toast.
                if (editName.getText().length() < 2 || editName.getText().length() > 12) {
                    ToastUtils.show(getString(R.string.user_name_error_tip));
                } else {
                    editUserInfo();
                }

            }
        });
    }

    private void editUserInfo() {
        // The name is read from editName at save time, so the request carries exactly what the
        // field shows.
        FixController.editUserInfo(AppGlobals.getUser().getUser_id(), editName.getText().toString(), path, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result.isSuccessful()) {
                    // The reply may arrive after the fragment has detached, so getActivity is
                    // checked before going back.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse result, String errorMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errorMsg);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // resultCode is not checked, so the picker result is read for any return with this
            // request code. Only a non-empty list changes anything, and only the first item's path
            // is used for both display and upload.
            frontMedia = PictureSelector.obtainMultipleResult(data);
            if (frontMedia != null && !frontMedia.isEmpty()) {
                imgHead.setImagePath(frontMedia.get(0).getPath());
                path = frontMedia.get(0).getPath();
            }
        }
    }
}
