/*
 * Callback that receives the position of a long-pressed list item.
 */
package com.zentavio.listener;

public interface RVItemLongClickListener {
    void onItemLongClick(int position);
}
