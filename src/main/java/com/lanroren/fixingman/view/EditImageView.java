/*
 * Shows one image slot made of a tip label, a default image, a main image and a delete button,
 * inflated from a layout and wired up in the constructor. setImageUrl switches between two states.
 * In the empty state the main image and the delete button are hidden; in the loaded state Glide
 * fills the main image and both are shown. Taps are reported through two listener interfaces. The
 * image listener gets 1 for the main image and 0 for the default image, and the delete listener
 * fires after the slot has already hidden its main image and delete button.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanroren.fixingman.R;

public class EditImageView extends LinearLayout {
    private static final String TAG = "EditImageView";
    public ImageView ivMain;
    private TextView tvTip;
    private ImageView ivDefault;
    private ImageView ivDelete;
    private OnImageClickListener onImageClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private Context mContext;

    public OnImageClickListener getOnIamgeClickListener() {
        return onImageClickListener;
    }

    public void setOnIamgeClickListener(OnImageClickListener onIamgeClickListener) {
        this.onImageClickListener = onIamgeClickListener;
    }

    /**
     * This is the only constructor and it takes attributes, so the view is built from XML. The
     * child views must be found before initView runs, because initView attaches listeners to them.
     */
    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_edit_imageview, this);
        tvTip = ((TextView) findViewById(R.id.tv_tip));
        ivMain = ((ImageView) findViewById(R.id.iv_main));
        ivDelete = ((ImageView) findViewById(R.id.iv_delete));
        ivDefault = ((ImageView) findViewById(R.id.img_default));
        initView();
    }

    private void initView() {
        // The view starts in the empty state, the same state that setImageUrl produces for a null
        // or empty URL.
        ivDelete.setVisibility(GONE);
        ivMain.setVisibility(GONE);
        ivMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImage(1);
                }
            }
        });
        ivDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImage(0);
                }
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views are hidden before the listener is notified, so the slot is already
                // back to empty when onDelete runs. The loaded picture stays in ivMain until
                // setImageUrl replaces it.
                ivDelete.setVisibility(GONE);
                ivMain.setVisibility(GONE);
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDelete();
                }
            }
        });
    }

    public void setImageUrl(String imageUrl) {
        // A null URL and an empty string both count as no image. The main image is reset to the
        // default drawable so that an old picture is not left behind.
        if (TextUtils.isEmpty(imageUrl)) {
            ivMain.setImageResource(R.drawable.img_default_1);
            ivDelete.setVisibility(GONE);
            ivMain.setVisibility(GONE);
        } else {
            Glide.with(mContext).load(imageUrl).into(ivMain);
            ivDelete.setVisibility(VISIBLE);
            ivMain.setVisibility(VISIBLE);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setTvTip(String tip) {
        tvTip.setText(tip);
    }

    public interface OnImageClickListener {
        void onImage(int type);
    }

    public interface OnDeleteClickListener {
        void onDelete();
    }
}
