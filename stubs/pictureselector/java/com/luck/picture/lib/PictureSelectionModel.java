/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (the 2.x library is not served): the
 * builder chain. The device's picker shows no in-app preview, crop, compression or theme, so only
 * the selection mode (several images or one) reaches the Intent. The device's picker shows no
 * checked photos either: in the several-images mode the selection handed in and the limit go to
 * PictureSelector, which answers them with the new picks. The rest is accepted as given.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private final Fragment fragment;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = Integer.MAX_VALUE;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Fragment fragment, int mimeType) {
        this.fragment = fragment;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * Ignored, unlike PictureSelector, which won't finish with fewer picks than this.
     */
    public PictureSelectionModel minSelectNum(int min) { return this; }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    /**
     * No camera entry is offered, unlike PictureSelector, whose grid starts with one when this is
     * on.
     */
    public PictureSelectionModel isCamera(boolean enable) { return this; }

    public PictureSelectionModel enableCrop(boolean enable) { return this; }

    public PictureSelectionModel compress(boolean enable) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel previewEggs(boolean enable) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean enable) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.selected = selected;
        return this;
    }

    /** Opens the device's image picker; its answer comes to the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Always images, whatever mimeType the model was made with, unlike PictureSelector, which
        // offers video or audio for those types.
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean multiple = selectionMode == PictureConfig.MULTIPLE;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        PictureSelector.opened(multiple ? selected : new ArrayList<LocalMedia>(), multiple ? maxSelectNum : Integer.MAX_VALUE);
        fragment.startActivityForResult(intent, requestCode);
    }
}
