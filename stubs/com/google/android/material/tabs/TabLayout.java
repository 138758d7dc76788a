// Stand-in for Material's TabLayout: a row of tab views; a tap selects a tab and tells the listeners.
// The selected tab is underlined by an indicator of the height it is given (2dp unless set); the
// layout's app:tabTextColor and app:tabIndicatorColor colour the labels and the indicator.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.jalvilio.indgstcalc.R;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    /** The tabs. */
    public final ArrayList<g_2> c = new ArrayList<>();
    /** The selection listeners. */
    public final ArrayList<c_2> I = new ArrayList<>();
    public final LinearLayout strip;
    public g_2 selected;
    public int mode = MODE_FIXED;
    public int indicatorHeight;
    public final ColorStateList textColor;
    public final Paint indicator = new Paint();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        textColor = a.getColorStateList(R.styleable.TabLayout_tabTextColor);
        indicator.setColor(a.getColor(R.styleable.TabLayout_tabIndicatorColor, Color.DKGRAY));
        a.recycle();
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && indicatorHeight > 0) {
            canvas.drawRect(selected.view.getLeft(), getHeight() - indicatorHeight, selected.view.getRight(), getHeight(), indicator);
        }
    }

    /** A new tab, not yet added. */
    public g_2 h() {
        return new g_2(new TextView(getContext()));
    }

    public void a(g_2 tab, boolean select) {
        tab.d_5 = c.size();
        c.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.view.setOnClickListener(v -> selectTab(tab));
        if (select) {
            selectTab(tab);
        }
    }

    public g_2 g(int index) {
        return index >= 0 && index < c.size() ? c.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.d_5;
    }

    public void selectTab(g_2 tab) {
        g_2 previous = selected;
        if (previous == tab) {
            for (c_2 listener : new ArrayList<>(I)) listener.a(tab);
            return;
        }
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (c_2 listener : new ArrayList<>(I)) listener.b(previous);
        }
        tab.view.setSelected(true);
        invalidate();
        for (c_2 listener : new ArrayList<>(I)) listener.c(tab);
    }

    public void setTabMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** A tab. */
    public class g_2 {
        public final TextView view;
        public Drawable a_5;
        public int d_5 = -1;
        public CharSequence text;

        public g_2(TextView view) {
            this.view = view;
            view.setPadding(24, 16, 24, 16);
            if (textColor != null) view.setTextColor(textColor);
        }

        public g_2 c(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public g_2 a(int iconRes) {
            a_5 = getContext().getDrawable(iconRes).mutate();
            view.setCompoundDrawablesWithIntrinsicBounds(null, a_5, null, null);
            return this;
        }
    }

    /** Selection listener: a reselected, b unselected, c selected. */
    public interface c_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    public interface d_2 extends c_2 {
    }

    /** Selects the tab of the page that a ViewPager shows. */
    public static class h_2 implements ViewPager.i_2 {
        public final TabLayout tabs;

        public h_2(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void a(int position, float offset, int offsetPixels) {
        }

        @Override
        public void b(int position) {
            if (tabs.g(position) != null && tabs.selected != tabs.g(position)) {
                tabs.selectTab(tabs.g(position));
            }
        }

        @Override
        public void c(int state) {
        }
    }
}
