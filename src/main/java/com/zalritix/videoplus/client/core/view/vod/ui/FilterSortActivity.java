package com.zalritix.videoplus.client.core.view.vod.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The VOD filter page, opened from web pages (APP_NATIVE.openPage "filter").
 * One row of values per filter key (全部 picked at the start) and a row of sorts (none picked);
 * 确定 opens FilterSortResultActivity with the picks as "map" and the sort's name as "sortName".
 */
public class FilterSortActivity extends BaseToolbarActivity {

    /** The filter keys the search server knows, and the values of each one's row. */
    static final String[] KEYS = {"programType", "programClass", "zone", "years"};
    private static final int[] VALUES = {R.array.filter_program_type, R.array.filter_program_class,
            R.array.filter_zone, R.array.filter_years};
    final RadioGroup[] rows = new RadioGroup[KEYS.length];
    RadioGroup sortRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.filter_page_title));
        LinearLayout container = findViewById(R.id.ll_filter_rows);
        for (int i = 0; i < KEYS.length; i++) {
            rows[i] = addRow(container, getResources().getStringArray(VALUES[i]));
            ((RadioButton) rows[i].getChildAt(0)).setChecked(true);
        }
        sortRow = addRow(container, getResources().getStringArray(R.array.filter_sort_names));
        setToolbarOptions(false, 0, true, R.string.filter_confirm);
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View view) {
                showResult();
            }
        };
    }

    private RadioGroup addRow(LinearLayout container, String[] values) {
        RadioGroup row = new RadioGroup(this);
        row.setOrientation(RadioGroup.HORIZONTAL);
        for (String value : values) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(value);
            row.addView(button);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        container.addView(scroll);
        return row;
    }

    private void showResult() {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            RadioButton picked = findViewById(rows[i].getCheckedRadioButtonId());
            params.put(KEYS[i], picked.getText().toString());
        }
        String sortName = null;
        if (sortRow.getCheckedRadioButtonId() != -1) {
            int index = sortRow.indexOfChild(findViewById(sortRow.getCheckedRadioButtonId()));
            params.put("sortType", getResources().getStringArray(R.array.filter_sort_types)[index]);
            sortName = getResources().getStringArray(R.array.filter_sort_names)[index];
        }
        SerializableMap map = new SerializableMap();
        map.params = params;
        Intent intent = new Intent(this, FilterSortResultActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("sortName", sortName);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_sort;
    }
}
