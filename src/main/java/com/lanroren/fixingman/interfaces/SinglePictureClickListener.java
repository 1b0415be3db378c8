/*
 * Opens the PictureSelector gallery in single-choice mode from a fragment so the user picks one
 * image, with the camera allowed and no cropping or compression. The chosen media comes back to
 * the fragment's onActivityResult under the requestCode given at construction, which lets one
 * fragment tell several pickers apart. The stored selectList is passed as preselected media.
 */
package com.lanroren.fixingman.interfaces;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.GridImageAdapter;

import java.util.List;

public class SinglePictureClickListener implements GridImageAdapter.onAddPicClickListener {
    private List<LocalMedia> selectList;
    private Fragment fragment;
    /**
     * Passed to forResult as given, with no default substitution.
     */
    private int requestCode;

    public SinglePictureClickListener(Fragment fragment, List<LocalMedia> selectList, int requestCode) {
        this.fragment = fragment;
        this.selectList = selectList;
        this.requestCode = requestCode;
    }



    @Override
    public void onAddPicClick() {
        // SINGLE mode limits the pick to one image; the maximum count passed alongside comes from
        // AppGlobals.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(AppGlobals.PICTURE_SELECT_MAX_NUM)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(this.selectList)
                .forResult(requestCode);
    }

    /**
     * Does nothing, so adapters that call the list variant never open the picker; only the
     * no-argument click does.
     */
    @Override
    public void onAddPicClick(List<LocalMedia> selectList) {

    }
}
