/*
 * Shows up to three image slots for a list of image URLs, letting the user add, view or remove
 * images. init inflates the layout, binds the three slots, and wires them up: each slot's click
 * goes to the upload or show callback, and each slot's delete removes that list position and then
 * calls refresh. refresh is the only place that maps the list size onto slot visibility and URLs.
 * setImages refreshes on its own, but the list constructor does not, so refresh must be called
 * after it. The list is held by reference, so deletes edit the caller's list in place.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectView extends LinearLayout {
    @BindView(R.id.img_1)
    EditImageView img1;
    @BindView(R.id.img_2)
    EditImageView img2;
    @BindView(R.id.img_3)
    EditImageView img3;
    /**
     * Backing list of URLs, where index i is shown in slot i+1. It is null until supplied, and
     * refresh throws while it stays null.
     */
    List<String> images;
    ViewGroup rootView;
    /**
     * upload runs when an empty slot is clicked and show runs when a filled one is. Each is
     * checked for null first, so an unset callback makes the click do nothing.
     */
    Runnable upload;
    Runnable delete;
    Runnable show;

    public ImageSelectView(Context context, List<String> images) {
        super(context);
        // init runs before images is assigned, so the list is still null while binding. No refresh
        // happens here, so the caller must call refresh to draw the slots.
        init(context);
        this.images = images;
    }

    private void init(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.custom_imageselctview, this);
        // inflate with this as root attaches the layout and returns this view, so binding fills
        // img1 to img3. The listeners below need this to have run first.
        ButterKnife.bind(rootView);
        // status 0: empty slot, upload a new image; otherwise show the existing one
        img1.setOnIamgeClickListener(new EditImageView.OnImageClickListener() {
            @Override
            public void onImage(int status) {
                if (status == 0) {
                    if (upload != null) {
                        upload.run();
                    }
                } else {
                    if (show != null) {
                        show.run();
                    }
                }
            }
        });
        img2.setOnIamgeClickListener(new EditImageView.OnImageClickListener() {
            @Override
            public void onImage(int status) {
                if (status == 0) {
                    if (upload != null) {
                        upload.run();
                    }
                } else {
                    if (show != null) {
                        show.run();
                    }
                }
            }
        });
        img3.setOnIamgeClickListener(new EditImageView.OnImageClickListener() {
            @Override
            public void onImage(int status) {
                if (status == 0) {
                    if (upload != null) {
                        upload.run();
                    }
                } else {
                    if (show != null) {
                        show.run();
                    }
                }
            }
        });
        img1.setOnDeleteClickListener(new EditImageView.OnDeleteClickListener() {
            @Override
            public void onDelete() {
                // Removing shifts later entries down, so after refresh each remaining URL moves
                // one slot left. Example: [a, b] with slot 1 deleted becomes [b], shown in slot 1,
                // with slot 2 empty and slot 3 hidden.
                images.remove(0);
                refresh();
            }
        });
        img2.setOnDeleteClickListener(new EditImageView.OnDeleteClickListener() {
            @Override
            public void onDelete() {
                images.remove(1);
                refresh();
            }
        });
        img3.setOnDeleteClickListener(new EditImageView.OnDeleteClickListener() {
            @Override
            public void onDelete() {
                images.remove(2);
                refresh();
            }
        });
    }

    public void refresh() {
        if (images == null) {
            throw new NullPointerException("iamges null");
        }
        if (images.size() == 3) {
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            img3.setVisibility(VISIBLE);
            img1.setImageUrl(images.get(0));
            img2.setImageUrl(images.get(1));
            img3.setImageUrl(images.get(2));
        } else if (images.size() == 2) {
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            img3.setVisibility(VISIBLE);
            img1.setImageUrl(images.get(0));
            img2.setImageUrl(images.get(1));
            img3.setImageUrl(null);
        } else if (images.size() == 1) {
            img1.setVisibility(VISIBLE);
            img2.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden slot's space, so the visible slots do
            // not change position.
            img3.setVisibility(INVISIBLE);
            img1.setImageUrl(images.get(0));
            img2.setImageUrl(null);
            img3.setImageUrl(null);
        } else {
            img1.setVisibility(VISIBLE);
            img2.setVisibility(INVISIBLE);
            img3.setVisibility(INVISIBLE);
            img1.setImageUrl(null);
            img2.setImageUrl(null);
            img3.setImageUrl(null);

        }
    }

    public ImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageSelectView(Context context) {
        super(context);
        init(context);
    }

    public List<String> getImages() {
        // Returns a new empty list when none is set, so callers never get null. Otherwise it
        // returns the same list this view edits on delete.
        return images == null ? new ArrayList<String>() : images;
    }

    public void setImages(List<String> images) {
        this.images = images;
        refresh();
    }

    public ImageSelectView setUpload(Runnable upload) {
        this.upload = upload;
        return this;
    }

    public ImageSelectView setDelete(Runnable delete) {
        this.delete = delete;
        return this;
    }

    public ImageSelectView setShow(Runnable show) {
        this.show = show;
        return this;
    }
}
