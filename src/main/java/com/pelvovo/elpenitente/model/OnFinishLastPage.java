package com.pelvovo.elpenitente.model;

/**
 * Callback with a single no-argument notification method.
 */
public interface OnFinishLastPage {
    void onNext();
}
