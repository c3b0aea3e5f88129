package com.mitevo.lazyapp.assistivetouch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the end of the snap animation. After the adapter's default handling, it sets the
 * button's alpha to 0.85 only when the fadeOut field is true.
 */
final class FadeAnimatorListener extends AnimatorListenerAdapter {
    final AssistiveTouchService service;
    final boolean fadeOut;

    FadeAnimatorListener(AssistiveTouchService service) {
        super();
        this.service = service;
        fadeOut = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        if (fadeOut) {
            service.buttonView.setAlpha(0.85f);
        }
    }
}
