/*
 * Subclasses JzvdStd without changing any behaviour. Both constructors are passed through, so the
 * player can be built in code or inflated from XML with attributes.
 */
package com.galnetra.frasesdemaloka.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of one page of the video pager: JZVD's standard player with its controls.
 */
public class PlayerMaloka extends JzvdStd {

    public PlayerMaloka(Context context) {
        super(context);
    }

    public PlayerMaloka(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
