/*
 * Gives a cache path under an upload folder for a copy of a picture, named with the current
 * milliseconds before the original file name.
 */
package com.lanroren.fixingman.utils;

import com.lanroren.fixingman.ui.base.BaseApp;

import java.io.File;

public class FileUtils {

    /**
     * A new file in the app's cache for a compressed copy of the picture at path.
     */
    public static File rename(String path) {
        String name = new File(path).getName();
        File dir = new File(BaseApp.getContext().getCacheDir(), "upload");
        dir.mkdirs();
        // Only a File object is returned and no file is written. For example, a.jpg becomes
        // <millis>_a.jpg, so two copies made in different milliseconds do not collide.
        return new File(dir, System.currentTimeMillis() + "_" + name);
    }
}
