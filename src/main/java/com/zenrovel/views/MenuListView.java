package com.zenrovel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrovel.axqwy.R;

/**
 * A menu over the screen whose content is the layout named by its content attribute. Its
 * menu_cancel item and the shade around the content close it.
 */
public class MenuListView extends FrameLayout {
    private final ViewGroup mContent;

    public MenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Menu);
        int layout = a.getResourceId(R.styleable.Menu_content, 0);
        a.recycle();
        mContent = (ViewGroup) LayoutInflater.from(context).inflate(layout, this, false);
        addView(mContent);
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        };
        setOnClickListener(close);
        mContent.findViewById(R.id.menu_cancel).setOnClickListener(close);
    }

    /**
     * Opens the menu; each item but menu_cancel calls l.
     */
    public void show(OnClickListener l) {
        for (int i = 0; i < mContent.getChildCount(); i++) {
            View item = mContent.getChildAt(i);
            if (item.getId() != R.id.menu_cancel) {
                item.setOnClickListener(l);
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * @return true when an open menu was closed
     */
    public boolean back() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
