// Working replacement for the DropDownMenu library: a row of tabs over a content view; a tab opens its list of choices over the content.
package com.zxl.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * setDropDownMenu must run before any tab is pressed. It rebuilds the tabs, one equal-width tab
 * per text, and stacks the content view, a grey mask and a hidden list in the container. A column
 * whose map is missing gets no entries, and a chosen position that is not an Integer is stored as
 * -1, so nothing is checked. Pressing a tab fills the list with its entries and shows the list and
 * the mask; pressing the same tab or the mask hides them. Choosing an entry stores it, puts its
 * text on the tab, closes the list, then tells every listener in the order they were added.
 */
public class DropDownMenu extends LinearLayout {
    /** Keys of each column's map: its kind, its entries (String[] or List) and its first chosen entry. */
    public static final String KEY = "type_key";
    public static final String VALUE = "type_value";
    public static final String SELECT_POSITION = "type_position";

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<List<String>> columns = new ArrayList<>();
    private final List<Integer> chosen = new ArrayList<>();
    private final List<OnDefultMenuSelectListener> listeners = new ArrayList<>();
    private ListView openList;
    private View mask;
    private int openIndex = -1;

    public interface OnDefultMenuSelectListener {
        void onSelectDefaultMenu(int index, int pos, String clickStr);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Builds one tab per text, each with the entries of the map at the same index, over contentView. */
    public void setDropDownMenu(List<String> tabTexts, List<HashMap<String, Object>> viewDatas, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        tabs.clear();
        columns.clear();
        chosen.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            HashMap<String, Object> data = i < viewDatas.size() ? viewDatas.get(i) : new HashMap<>();
            List<String> entries = toList(data.get(VALUE));
            Object pos = data.get(SELECT_POSITION);
            int first = pos instanceof Integer ? (Integer) pos : -1;
            columns.add(entries);
            chosen.add(first);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.DKGRAY);
            int pad = dp(10);
            tab.setPadding(pad, pad, pad, pad);
            tab.setText(tabTexts.get(i));
            final int index = i;
            tab.setOnClickListener(v -> toggle(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        if (contentView != null) {
            container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> close());
        container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        openList = new ListView(getContext());
        openList.setBackgroundColor(Color.WHITE);
        openList.setVisibility(GONE);
        container.addView(openList, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void addMenuSelectListener(OnDefultMenuSelectListener listener) {
        listeners.add(listener);
    }

    public void setTabText(int index, String text) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setText(text);
        }
    }

    private void toggle(int index) {
        if (openIndex == index) {
            close();
            return;
        }
        openIndex = index;
        final List<String> entries = columns.get(index);
        openList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
                entries));
        openList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int selected = chosen.get(index);
        if (selected >= 0 && selected < entries.size()) {
            openList.setItemChecked(selected, true);
        }
        openList.setOnItemClickListener((parent, view, position, id) -> {
            String text = entries.get(position);
            chosen.set(index, position);
            tabs.get(index).setText(text);
            close();
            for (OnDefultMenuSelectListener l : listeners) {
                l.onSelectDefaultMenu(index, position, text);
            }
        });
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? Color.BLACK : Color.DKGRAY);
        }
        mask.setVisibility(VISIBLE);
        openList.setVisibility(VISIBLE);
    }

    private void close() {
        openIndex = -1;
        if (openList != null) {
            openList.setVisibility(GONE);
            mask.setVisibility(GONE);
        }
        for (TextView tab : tabs) {
            tab.setTextColor(Color.DKGRAY);
        }
    }

    private static List<String> toList(Object value) {
        List<String> list = new ArrayList<>();
        if (value instanceof String[]) {
            list.addAll(Arrays.asList((String[]) value));
        } else if (value instanceof List) {
            for (Object o : (List<?>) value) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
