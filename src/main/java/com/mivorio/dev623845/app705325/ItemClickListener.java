/*
 * Callback that carries only the adapter position of the tapped item.
 */
package com.mivorio.dev623845.app705325;

public interface ItemClickListener {
    void onItemClick(int position);
}
