/*
 * BaseFragment subclass that supplies 0 as its content view layout id.
 */
package com.lanroren.fixingman.ui;

import com.lanroren.fixingman.ui.base.BaseFragment;

public class QuickCategoryFragment extends BaseFragment {
    @Override
    public int provideContentViewId() {
        return 0;
    }
}
