/* Stand-in for the project-local library com.nate.customlibrary (not in this checkout): only what this app calls. */
package com.nate.customlibrary.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    BaseViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setTextView(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
