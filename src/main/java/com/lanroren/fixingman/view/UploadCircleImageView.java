/*
 * Shows a round avatar and hands taps to a picture-picking callback. setImagePath picks the
 * source: a null or empty path shows the default head resource directly, a path starting with
 * "http" goes through ServerAddress.rewrite and loads as a URL, and any other path loads as a
 * local File. Glide loads the source into this view with the head image as placeholder and a
 * circle crop.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.lanroren.fixingman.GlideApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.SinglePictureClickListener;
import com.lanroren.fixingman.io.ServerAddress;

import java.io.File;

/**
 * Round avatar that opens the picture picker when tapped; shows a URL or a picked file.
 */
public class UploadCircleImageView extends AppCompatImageView {

    public UploadCircleImageView(Context context) {
        super(context);
    }

    public UploadCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the view's click listener, so only the latest callback fires.
     */
    public void setOnSelectListener(final SinglePictureClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddPicClick();
            }
        });
    }

    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            setImageResource(R.mipmap.profile_pic_head);
            return;
        }
        Object model = path.startsWith("http") ? ServerAddress.rewrite(path) : new File(path);
        GlideApp.with(getContext()).load(model)
                .placeholder(R.mipmap.profile_pic_head)
                .apply(RequestOptions.circleCropTransform())
                .into(this);
    }
}
