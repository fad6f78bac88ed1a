package com.anythink.basead.ui;

import ads.list.AdWrapperAdapter;

/**
 * A posted step; kind 1 rebinds the ad row at position, so the shared ad view moves back into it.
 */
public final class AdRowRebinder implements Runnable {
    public final AdWrapperAdapter adapter;
    public final int position;

    public AdRowRebinder(AdWrapperAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(position);
    }
}
