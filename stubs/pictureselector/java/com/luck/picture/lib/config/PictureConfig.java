/*
 * Stand-in for PictureSelector 2.x's PictureConfig (the 2.x library is not served): the request
 * code and the selection modes the app uses, as compile-time constants.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code the library's own samples use. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
