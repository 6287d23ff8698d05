// A small stand-in for the ConvenientBanner library's holder factory, written for this project's
// callers; not the library's code.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
