package com.mitevo.lazyapp.slide;

import android.os.Handler;
import android.os.Message;

/**
 * Posts redraws from the animation thread, since invalidate() here must run on the thread that
 * owns the handler.
 */
final class InvalidateHandler extends Handler {
	final SlideTextView textView;

	InvalidateHandler(SlideTextView textView) {
		this.textView = textView;
	}

	@Override
	public final void handleMessage(Message msg) {
		textView.invalidate();
	}
}
