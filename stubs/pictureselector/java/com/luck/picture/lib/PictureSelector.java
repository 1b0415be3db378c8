/*
 * Stand-in for PictureSelector 2.x's PictureSelector (the 2.x library is not served). The gallery
 * is the device's own picker: forResult starts ACTION_GET_CONTENT for images from the fragment,
 * and obtainMultipleResult reads the picked files back from the result Intent (its data Uri and
 * its ClipData items): a file Uri gives its path, a content Uri is copied to a file in the cache
 * (the app reads and uploads pictures by path). In the several-images mode the answer starts with
 * the selection the picker was opened with, as the app takes it for the whole new selection.
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Where content Uris are copied to; set by create. */
    private static Context appContext;

    /** The selection the last picker was opened with, and its limit; set by forResult. */
    private static List<LocalMedia> handed = new ArrayList<>();
    private static int max = Integer.MAX_VALUE;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        appContext = fragment.getContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType);
    }

    static void opened(List<LocalMedia> selection, int maxSelectNum) {
        handed = new ArrayList<>(selection);
        max = maxSelectNum;
    }

    /** The selection handed in, then the picked media in order, at most the limit in all. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(handed);
        // With a null Intent this still returns the selection the picker was opened with, while
        // the library's obtainMultipleResult returns an empty list.
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, clip.getItemAt(i).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result.size() > max ? new ArrayList<>(result.subList(0, max)) : result;
    }

    private static void add(List<LocalMedia> into, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
        if (path != null) {
            // Every pick is stored as a JPEG image with zero duration, whatever the file really
            // is, while the library records each picked file's own type.
            into.add(new LocalMedia(path, 0L, PictureMimeType.ofImage(), "image/jpeg"));
        }
    }

    /** The picture behind a content Uri, as a file in the cache; null if it can't be read. */
    private static String copy(Uri uri) {
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
