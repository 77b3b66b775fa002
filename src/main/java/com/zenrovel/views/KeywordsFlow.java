/*
 * Places each fed keyword as a TextView at a random spot inside this layout and animates it in
 * from the centre. Words pile up through feedKeyword until rubKeywords clears them. go2Show throws
 * away the current children and rebuilds one view per stored word. It reads the duration and click
 * listener at that moment, so setDuration and setOnItemClickListener must come before go2Show to
 * reach the new views.
 */
package com.zenrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows the fed words at random places inside itself, each flying in from the centre.
 */
public class KeywordsFlow extends FrameLayout {
    /**
     * go2Show does not empty this list, so calling it again shows the same words at new spots
     * until rubKeywords is called.
     */
    private final ArrayList<String> mKeywords = new ArrayList<String>();
    private final Random mRandom = new Random();
    private long mDuration;
    private OnClickListener mItemClickListener;

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOnItemClickListener(OnClickListener l) {
        mItemClickListener = l;
    }

    public void feedKeyword(String keyword) {
        mKeywords.add(keyword);
    }

    public void rubKeywords() {
        mKeywords.clear();
    }

    /**
     * Replaces the shown words with the fed ones.
     *
     * @param animType 1: fly in from the centre, 2: fly in and fade in
     */
    public void go2Show(int animType) {
        removeAllViews();
        // The subtracted 160 and 60 keep most of each word inside the layout. The floor of 1 keeps
        // Random.nextInt from throwing: before layout getWidth is 0, the bound becomes 1 and every
        // margin is 0. For a width of 480, left margins fall in 0..319.
        int width = Math.max(getWidth() - 160, 1);
        int height = Math.max(getHeight() - 60, 1);
        for (String keyword : mKeywords) {
            TextView txt = new TextView(getContext());
            txt.setText(keyword);
            txt.setTextSize(14 + mRandom.nextInt(10));
            // Opaque colour whose RGB value is below 0x808080.
            txt.setTextColor(0xff000000 | mRandom.nextInt(0x808080));
            txt.setOnClickListener(mItemClickListener);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = mRandom.nextInt(width);
            lp.topMargin = mRandom.nextInt(height);
            addView(txt, lp);

            AnimationSet anim = new AnimationSet(true);
            // Each view starts offset so that its top-left corner sits at the layout centre, then
            // slides to its margin. With a width of 480 and a left margin of 100, it starts 140 px
            // to the right.
            anim.addAnimation(new TranslateAnimation(getWidth() / 2f - lp.leftMargin, 0,
                    getHeight() / 2f - lp.topMargin, 0));
            // Any other animType gives movement only.
            if (animType == 2) {
                anim.addAnimation(new AlphaAnimation(0, 1));
            }
            anim.setDuration(mDuration);
            txt.startAnimation(anim);
        }
    }
}
