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
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList<BaseOnTabSelectedListener> selectedListeners = new ArrayList<>();
    public final LinearLayout strip;
    public Tab selected;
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
    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.view.setOnClickListener(v -> selectTab(tab));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabUnselected(previous);
        }
        tab.view.setSelected(true);
        invalidate();
        for (BaseOnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabSelected(tab);
    }

    public void setTabMode(int mode) {
        // Only stores the mode; Material lays tabs out differently in MODE_FIXED and
        // MODE_SCROLLABLE, but here both look the same.
        this.mode = mode;
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public class Tab {
        public final TextView view;
        public Drawable icon;
        public int position = -1;
        public CharSequence text;

        public Tab(TextView view) {
            this.view = view;
            // Fixed padding in raw pixels, unlike Material, which takes its tab padding from the
            // style in dp.
            view.setPadding(24, 16, 24, 16);
            if (textColor != null) view.setTextColor(textColor);
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public Tab setIcon(int resId) {
            icon = getContext().getDrawable(resId).mutate();
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            return this;
        }
    }

    public interface BaseOnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener {
    }

    /** Selects the tab of the page that a ViewPager shows. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        /**
         * Empty here, so the indicator jumps when a page is selected; Material slides it along
         * with the scroll offset.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout.getTabAt(position) != null && tabLayout.selected != tabLayout.getTabAt(position)) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
