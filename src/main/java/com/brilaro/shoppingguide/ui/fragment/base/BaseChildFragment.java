package com.brilaro.shoppingguide.ui.fragment.base;

/**
 * Base of the pages that live inside another page's pager. They use the same hooks and flags as
 * every page; the parent's pager adapter tells them when they are shown.
 */
public class BaseChildFragment extends BaseFragment {
}
