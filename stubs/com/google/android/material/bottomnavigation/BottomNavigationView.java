// Stand-in for Material's BottomNavigationView: a button per item of the menu that the layout names
// (app:menu). Selecting an item asks the listener, and the item stays selected only when it says true.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import net.jalvilio.indgstcalc.R;

public class BottomNavigationView extends LinearLayout {
    public final Menu menu;
    public OnNavigationItemSelectedListener listener;
    public int selectedItemId;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.BottomNavigationView_menu, 0), menu);
        a.recycle();
        // Any number of menu items gets a button here, while the library throws
        // IllegalArgumentException for more than five.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setAllCaps(false);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setBackgroundResource(R.drawable.nav_item_background);
            button.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            select(menu.getItem(0).getItemId());
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null && (listener == null || listener.onNavigationItemSelected(item))) {
            select(itemId);
        }
    }

    public void select(int itemId) {
        selectedItemId = itemId;
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            menu.getItem(i).setChecked(id == itemId);
            findViewById(id).setSelected(id == itemId);
        }
    }
}
