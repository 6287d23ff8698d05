// A small stand-in for the ConvenientBanner library's page holder, written for this project's
// callers; not the library's code.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
