// A small stand-in for the ConvenientBanner library's item click listener, written for this
// project's callers; not the library's code.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
