/*
 * Stand-in for Fragmentation's ISupportFragment (the library is not served): the members the app
 * calls, on the support library's fragments.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** True when the fragment handled back itself. */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void onLazyInitView(Bundle savedInstanceState);
}
