package com.mitevo.lazyapp.slide;

import android.os.Message;

/**
 * Background ticker that never stops on its own; only an interrupt ends the loop.
 */
final class AnimationThread extends Thread {
    final SlideTextView textView;

    /**
     * The {@link AnimationThread} will increment the frameCount of the {@link SlideTextView}
     * every 100 ms, pausing an extra 200 ms after each full cycle.
     */
    public AnimationThread(SlideTextView slidingTextView) {
        this.textView = slidingTextView;
        textView.frameCount = 0;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                sleep(100);
                // Pause only at cycle boundaries, skipping the very first frame so the first sweep
                // starts without the extra wait.
                if (textView.frameCount > 0 && textView.frameCount % textView.cycle == 0) {
                    sleep(200);
                }
                Message message = textView.invalidateHandler.obtainMessage();
                // The counter is bumped before the message is sent, so the redraw sees the new
                // frame.
                textView.frameCount++;
                message.sendToTarget();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
