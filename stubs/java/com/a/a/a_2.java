// Stand-in for NineOldAndroids' com.nineoldandroids.animation.Animator under the obfuscated name
// that the decompiled com/a/c/e.java (ViewPropertyAnimatorHC) uses; the work is done by the real
// library, see com.a.a.k.
package com.a.a;

/**
 * An animation that can be cancelled; listeners receive this object.
 */
public abstract class a_2 {

    /** Animator.cancel() */
    public abstract void b();

    /**
     * Animator.AnimatorListener: a = onAnimationEnd, b = onAnimationStart, c = onAnimationCancel,
     * d = onAnimationRepeat.
     */
    public interface a_3 {
        void a(a_2 animation);

        void b(a_2 animation);

        void c(a_2 animation);

        void d(a_2 animation);
    }
}
