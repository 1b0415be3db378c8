/*
 * A LinearLayout that shows a problem description and up to three thumbnails under a collapsible
 * header driven by one ExpandHelper. Callers stage the text and an image list with the chained
 * setters, then call updateUI. updateUI sets the text, loads thumbnails into the three slots by
 * list position, and makes each slot clickable to open a full-size preview. setVisible expands or
 * collapses the section at any time after construction, and setTextGone and setImgGone hide parts
 * of it.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.OrderDetailBean;
import com.lanroren.fixingman.utils.ImageLoader;

import java.util.List;

public class OrderDescribeView extends LinearLayout {
    ImageView imgDescribeNext;
    LinearLayout llDescribe;
    TextView txtProblemDescribe;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    LinearLayout llImage;
    LinearLayout llDescribeInfo;


    /**
     * Starting state passed to the helper in init. Field initializers run before the constructor
     * body, so the value is already true when init runs.
     */
    boolean visible = true;

    public OrderDescribeView(Context context) {
        super(context);
        init();
    }

    public OrderDescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set in init, so setVisible works only after a constructor has finished.
     */
    ExpandHelper expandHelper;
    List<OrderDetailBean.ImagesBean> imgs;
    String describe;

    void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_describe_problem, this);
        // Binding must fill llDescribe, llDescribeInfo and imgDescribeNext before the helper below
        // is registered with them.
        ButterKnife.bind(view);
        // setImg comes before setVisible because showing or hiding writes the arrow image.
        expandHelper = ExpandHelper.getInstance().register(llDescribe, llDescribeInfo).setImg(imgDescribeNext).setVisible(visible);
    }


    /**
     * Updates both the stored flag and the helper, so the content and arrow change immediately
     * without updateUI.
     */
    public OrderDescribeView setVisible(boolean visible) {
        this.visible = visible;
        expandHelper.setVisible(visible);
        return this;
    }

    public OrderDescribeView setImgs(List<OrderDetailBean.ImagesBean> imgs) {
        this.imgs = imgs;
        return this;
    }

    public OrderDescribeView setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    /**
     * Only the text and thumbnails change here. Slots whose index is not in the list keep their
     * earlier image and listener.
     */
    public void updateUI() {
        txtProblemDescribe.setText(describe);
        // A null list leaves all three slots untouched, and an empty list does the same because
        // the loop never runs.
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                // The index picks the slot: 0 goes to img1, 1 to img2 and 2 to img3. With five
                // images, indexes 3 and 4 match no case and are skipped.
                switch (i) {
                    case 0:
                        // The thumbnail uses the thumb path, while the click preview below uses
                        // the source path.
                        ImageLoader.intoFor125(getContext(), imgs.get(0).getThumb_path(), img1);
                        img1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the imgs field at click time, not when the
                                // listener is set, so a later setImgs changes which entry is
                                // previewed. The full URL is the source path appended to a fixed
                                // base and then passed through ServerAddress.rewrite.
                                ImagePreview.getInstance()
                                        // 上下文
                                        .setContext(getContext())

                                        // 设置图片地址
                                        .setImage(ServerAddress.rewrite("http://api.repairshop.example/maintain/" + imgs.get(0).getSource_path()))

                                        // 设置缩放动画时间，单位毫秒
                                        .setZoomTransitionDuration(300)

                                        // 是否显示下载按钮
                                        .setShowDownButton(false)

                                        // 是否启用点击图片关闭
                                        .setEnableClickClose(false)

                                        // 是否显示关闭页面按钮
                                        .setShowCloseButton(true)
                                        .start();
                            }
                        });
                        break;
                    case 1:
                        // Same flow as slot 0, for the second list entry.
                        ImageLoader.intoFor125(getContext(), imgs.get(1).getThumb_path(), img2);
                        img2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagePreview.getInstance()
                                        // 上下文
                                        .setContext(getContext())

                                        // 设置图片地址
                                        .setImage(ServerAddress.rewrite("http://api.repairshop.example/maintain/" + imgs.get(1).getSource_path()))

                                        // 设置缩放动画时间，单位毫秒
                                        .setZoomTransitionDuration(300)

                                        // 是否显示下载按钮
                                        .setShowDownButton(false)

                                        // 是否启用点击图片关闭
                                        .setEnableClickClose(false)

                                        // 是否显示关闭页面按钮
                                        .setShowCloseButton(true)

                                        // 开启预览
                                        .start();
                            }
                        });
                        break;
                    case 2:
                        // Same flow again for the third entry, the last one this view can show.
                        ImageLoader.intoFor125(getContext(), imgs.get(2).getThumb_path(), img3);
                        img3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagePreview.getInstance()
                                        // 上下文
                                        .setContext(getContext())

                                        // 设置图片地址
                                        .setImage(ServerAddress.rewrite("http://api.repairshop.example/maintain/" + imgs.get(2).getSource_path()))

                                        // 设置缩放动画时间，单位毫秒
                                        .setZoomTransitionDuration(300)

                                        // 是否显示下载按钮
                                        .setShowDownButton(false)

                                        // 是否启用点击图片关闭
                                        .setEnableClickClose(false)

                                        // 是否显示关闭页面按钮
                                        .setShowCloseButton(true)

                                        // 开启预览
                                        .start();
                            }
                        });
                        break;
                }
            }

        }
    }


    /**
     * Hides only the description text; the image row and header stay visible.
     */
    public void setTextGone() {
        txtProblemDescribe.setVisibility(GONE);
    }


    /**
     * Removes the whole image row from layout, including all three slots.
     */
    public void setImgGone() {
        llImage.setVisibility(GONE);
    }
}
