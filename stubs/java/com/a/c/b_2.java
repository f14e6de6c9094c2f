// Stand-in for NineOldAndroids' com.nineoldandroids.view.ViewPropertyAnimator under the obfuscated
// name that the decompiled com/a/c/e.java (ViewPropertyAnimatorHC) extends. Only the four
// methods e.java overrides; the real library runs the animation (see com.a.a.k).
package com.a.c;

public abstract class b_2 {

    /** setDuration(long) */
    public abstract b_2 a(long duration);

    /** setListener(Animator.AnimatorListener) */
    public abstract b_2 a(com.a.a.a_2.a_3 listener);

    /** translationX(float) */
    public abstract b_2 a(float value);

    /** alpha(float) */
    public abstract b_2 b(float value);
}
