/*
 * Adds nothing to FrameLayout. The two-argument constructor is the one layout inflation calls.
 */
package com.bralelin.fourinaline.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a ViewPager. The picker only keeps fields of this type.
 */
public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
