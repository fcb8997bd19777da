// Working replacement for BaseRecyclerViewAdapterHelper's IExpandable: a row whose sub-rows the adapter shows or hides.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Unlike the library's IExpandable, no getLevel() is declared here.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
