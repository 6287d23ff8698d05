// A small stand-in for the SwipeToLoadLayout library's refresh listener, written for this
// project's callers; not the library's code.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
