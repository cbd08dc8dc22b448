/* Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served): only what this app calls. */
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; the type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
