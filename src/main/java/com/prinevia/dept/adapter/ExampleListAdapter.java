package com.prinevia.dept.adapter;

import android.content.Context;

/**
 * The home case grid: the same case cells as the case list, two to a row.
 */
public class ExampleListAdapter extends CaseShowAdapter {

    public ExampleListAdapter(Context context) {
        super(context);
    }
}
