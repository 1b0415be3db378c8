/*
 * Shrinks images in two ways: one path decodes a file at reduced resolution and saves it as a
 * JPEG, the other decodes a stream or raw resource, retrying at coarser sampling whenever decoding
 * runs out of memory.
 */
package com.lanroren.fixingman.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageUtils {
    public static void compressBitmap(String pathName, File saveFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Subsampling makes the decoded bitmap much smaller than the source image.
        options.inSampleSize = 5;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss minimal, so the size saving comes from the subsampling
        // alone.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(saveFile);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeBitmapSafety(Resources r, int id, InputStream in, BitmapFactory.Options opts) {
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }

        Bitmap b = null;
        if (in == null) {
            in = r.openRawResource(id);
        }
        // Each retry reads the image again from its start, at twice the sample size.
        in = new BufferedInputStream(in);
        // The unlimited read limit keeps the mark valid after a failed decode has consumed the
        // whole stream.
        in.mark(Integer.MAX_VALUE);
        // A default sample size of 0 becomes 1, so doubling oomCount actually increases the
        // factor.
        int sampleSize = Math.max(1, opts.inSampleSize);

        int oomCount = 1;
        while (true) {
            try {
                in.reset();
                opts.inSampleSize = oomCount * sampleSize;
                b = BitmapFactory.decodeStream(in, null, opts);
                break;
            } catch (OutOfMemoryError oome) {
                // With a base of 1, attempts use sample sizes 1, 2, 4, 8, 16 and 32. A failure at
                // 32 ends the loop with a null result.
                oomCount *= 2;
                if (oomCount > 32) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * Passing null options means decoding starts at sample size 1.
     */
    public static Bitmap decodeBitmapSafety(Resources r, int id, InputStream in) {
        return decodeBitmapSafety(r, id, in, null);
    }
}
