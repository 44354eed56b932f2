// Part of the in-app billing helper (IabHelper): one owned item.
package com.pelvovo.elpenitente.utils;

public class Purchase {
    private final String mSku;

    Purchase(String sku) { mSku = sku; }

    public String getSku() { return mSku; }
}
