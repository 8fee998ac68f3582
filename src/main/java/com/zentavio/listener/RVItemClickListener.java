/*
 * Callback that receives the position of a clicked list item.
 */
package com.zentavio.listener;

public interface RVItemClickListener {
    void onItemClick(int position);
}
