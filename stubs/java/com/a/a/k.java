// Stand-in for NineOldAndroids' com.nineoldandroids.animation.ValueAnimator under the obfuscated
// name that the decompiled com/a/c/e.java uses. It wraps a real ValueAnimator and hands each call
// on to it; listeners are called with this wrapper, so e.java finds it again in its animator map.
package com.a.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class k extends a_2 {

    private final ValueAnimator animator;

    private k(ValueAnimator animator) {
        this.animator = animator;
    }

    /** ValueAnimator.ofFloat(float...) */
    public static k a(float... values) {
        return new k(ValueAnimator.ofFloat(values));
    }

    /** addUpdateListener */
    public void a(final b_2 listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(k.this);
            }
        });
    }

    /** addListener */
    public void a(final a_3 listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.b(k.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(k.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(k.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(k.this);
            }
        });
    }

    /** setStartDelay */
    public void c(long delay) {
        animator.setStartDelay(delay);
    }

    /** setDuration */
    public k a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setInterpolator */
    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** start */
    public void a() {
        animator.start();
    }

    /** getAnimatedFraction */
    public float g() {
        return animator.getAnimatedFraction();
    }

    /** cancel */
    @Override
    public void b() {
        animator.cancel();
    }

    /** ValueAnimator.AnimatorUpdateListener: a = onAnimationUpdate */
    public interface b_2 {
        void a(k animation);
    }
}
