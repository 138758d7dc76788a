// Stand-in for androidx's ViewPager: shows the adapter's page fragment inside itself, no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public FragmentStatePagerAdapter adapter;
    public int current = -1;
    public final ArrayList<i_2> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        current = -1;
    }

    public FragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
            return;
        }
        current = item;
        new BackStackRecord(adapter.manager).replace(getId(), adapter.getItem(item)).commit();
        for (i_2 listener : new ArrayList<>(listeners)) listener.b(item);
    }

    /** Adds a page change listener. */
    public void b(i_2 listener) {
        listeners.add(listener);
    }

    /** Page change listener: a scrolled, b selected, c scroll state. */
    public interface i_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        void c(int state);
    }
}
