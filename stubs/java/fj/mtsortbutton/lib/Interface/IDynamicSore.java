/* Stand-in for the MTSortButton library (not served): only what this app calls. */
package fj.mtsortbutton.lib.Interface;

import android.view.View;

import java.util.List;

public interface IDynamicSore {
    /**
     * Fills one page: view is the inflated page layout, position the page index and list that
     * page's slice of the items.
     */
    void setGridView(View view, int position, List list);
}
