/*
 * Callbacks through which a swipe view reports taps, results, messages, opening and closing.
 */
package com.mitevo.lazyapp.swipeview.cusview;

public interface SwipeCallback {

    void onOutsideTap();

    void notifyResult(int itemType, String target);
    void onMessage(String packageName);

    void onOpened();

    void onClosed();


}
