/*
 * Callback for a click on a list item, passing the clicked view, its position and an extra string.
 */
package com.dorvivia.apps.stkj.itlike.network;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View v, int position,String s);
}
