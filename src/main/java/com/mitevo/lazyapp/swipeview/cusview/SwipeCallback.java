package com.mitevo.lazyapp.swipeview.cusview;

/**
 * Receives the swipe view's state changes and its messages.
 */
public interface SwipeCallback {

    void onOpen();

    void notifyResult(int level, String message);
    void onMessage(String message);

    void onClose();

    void onIdle();


}
