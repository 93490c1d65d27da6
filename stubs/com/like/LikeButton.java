// Stand-in for LikeButton (com.like, not served): a heart that toggles its liked state on a tap.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tap flips the liked state, redraws the heart and tells the listener (liked or unLiked).
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final TextView heart;
    private boolean liked;
    private OnLikeListener listener;

    /**
     * Reads none of the library's XML attributes and starts unliked; the heart is a text glyph
     * without the library's animation.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        heart = new TextView(context);
        heart.setTextSize(24);
        heart.setGravity(Gravity.CENTER);
        addView(heart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        show();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        liked = !liked;
        show();
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }

    private void show() {
        heart.setText(liked ? "\u2665" : "\u2661");
        heart.setTextColor(liked ? Color.rgb(229, 57, 53) : Color.GRAY);
    }
}
