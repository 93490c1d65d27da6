// Stand-in for the AnimatedBottomBar view (nl.joery.animatedbottombar, not served): a plain container.
package nl.joery.animatedbottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No tabs or animation here, unlike the library's bar.
 */
public class AnimatedBottomBar extends FrameLayout {

    public AnimatedBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
