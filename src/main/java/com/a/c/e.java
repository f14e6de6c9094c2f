package com.a.c;

import android.view.View;
import android.view.animation.Interpolator;

import com.a.a.k;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Queues property changes for one view and starts a single animator for all changes requested
 * before the posted runnable runs. Each running animator maps to the group of deltas it drives.
 */
class e extends com.a.c.b_2 {

    private long d;
    private Interpolator h;
    private boolean e_3 = false;
    private long f = 0;
    private boolean g = false;
    private boolean i = false;
    private final WeakReference<View> c;
    private final com.a.c.a.a_2 b;
    private com.a.a.a_2.a_3 j = null;

    private a_2 k_2 = new a_2();// animator event listener

    // track delta
    ArrayList<b_2> a = new ArrayList<b_2>();

    /**
     * Posted to the view so that calls made in the same pass share one animator.
     */
    private Runnable l = new Runnable() {
        public void run() {
            a();
        }
    };

    /**
     * Running animators mapped to the property group each one drives. An entry is removed in the
     * listener's a(com.a.a.a_2) callback.
     */
    private HashMap<com.a.a.a_2, c_2> m =
            new HashMap<com.a.a.a_2, c_2>();

    e(View view) {
        c = new WeakReference<View>(view);
        b = com.a.c.a.a_2.a(view);
    }

    @Override
    public com.a.c.b_2 a(long duration) {
        // Zero is accepted and only negatives are rejected.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        // Records that a duration was set, so a() overrides the animator's own default only when
        // asked.
        e_3 = true;
        this.d = duration;
        return this;
    }

    @Override
    public com.a.c.b_2 a(com.a.a.a_2.a_3 listener) {
        this.j = listener;
        return this;
    }

    @Override
    public com.a.c.b_2 a(float value) {
        // Property ids are single bits (1, 2, 4 … 512) so that a batch can OR them into one mask.
        a(1, value);
        return this;
    }

    @Override
    public com.a.c.b_2 b(float value) {
        a(512, value);
        return this;
    }

    private void a() {
        k animator = k.a(new float[]{1f});
        // Copy, then clear, so deltas queued after this point go to the next animator rather than
        // this one.
        ArrayList<b_2> deltasCopy = (ArrayList<b_2>) a.clone();
        a.clear();
        int propertyMask = 0;
        int propertyCount = deltasCopy.size();
        for (int i = 0; i < propertyCount; ++i) {
            b_2 delta = deltasCopy.get(i);
            // The mask is the OR of every property in the batch, so duplicate properties collapse
            // to one bit.
            propertyMask |= delta.a;
        }

        c_2 propertyGroup = new c_2(propertyMask, deltasCopy);
        // Registered before start so the listener finds the group on the first update.
        m.put(animator, propertyGroup);
        animator.a((k.b_2) k_2);
        animator.a((com.a.a.a_2.a_3) k_2);
        // Each setting is applied only if its flag was set. Otherwise the animator's defaults
        // stand.
        if (g) {
            animator.c(f);
        }
        if (e_3) {
            animator.a(d);
        }
        if (this.i) {
            animator.a(h);
        }

        animator.a();
    }

    /**
     * Turns an absolute target into a change from the current value. For example, current 0.2 and
     * target 1.0 give start 0.2 and change 0.8.
     */
    private void a(int property, float delta) {

        float currentValue = a(property);
        a(property, currentValue, delta - currentValue);
    }

    private void a(int property, float startValue, float delta) {

        // If an animator is already running for the specified float, cancel it
        if (m.size() > 0) {
            com.a.a.a_2 animatorToCancel = null;
            Set<com.a.a.a_2> animatorSet = m.keySet();
            for (com.a.a.a_2 runningAnim : animatorSet) {
                c_2 propertyGroup = m.get(runningAnim);
                if (propertyGroup.a(property) && propertyGroup.a == 0) {
                    animatorToCancel = runningAnim;
                    break;
                }
            }
            if (animatorToCancel != null) {
                animatorToCancel.b();
            }
        }

        b_2 propertyDelta = new b_2(property, startValue, delta);
        a.add(propertyDelta);
        View mView = c.get();
        // With the view gone, the delta stays queued and no animator starts.
        if (mView != null) {
            // Remove, then post, so a burst of calls runs the runnable only once.
            mView.removeCallbacks(l);
            mView.post(l);
        }
    }

    /**
     * Writes a value by property bit. Unknown bits are ignored.
     */
    private void b(int property, float value) {
        switch (property) {
            case 1:
                b.g(value);
                break;
            case 2:
                b.h(value);
                break;
            case 4:
                b.e(value);
                break;
            case 8:
                b.f(value);
                break;
            case 16:
                b.b(value);
                break;
            case 32:
                b.c(value);
                break;
            case 64:
                b.d(value);
                break;
            case 128:
                b.i(value);
                break;
            case 256:
                b.j(value);
                break;
            case 512:
                b.a(value);
                break;
        }
    }

    /**
     * Reads a value by property bit. Unknown bits give 0.
     */
    private float a(int property) {
        float value = 0;
        switch (property) {
            case 1:
                value = b.g();
                break;
            case 2:
                value = b.h();
                break;
            case 4:
                value = b.e();
                break;
            case 8:
                value = b.f();
                break;
            case 16:
                value = b.b();
                break;
            case 32:
                value = b.c();
                break;
            case 64:
                value = b.d();
                break;
            case 128:
                value = b.i();
                break;
            case 256:
                value = b.j();
                break;
            case 512:
                value = b.a();
                break;
        }
        return value;
    }

    private static class b_2 {
        int a;
        float b;
        float c;

        b_2(int deltaProperty, float deltaStartValue, float changeAmount) {
            a = deltaProperty;
            b = deltaStartValue;
            c = changeAmount;
        }
    }

    /**
     * A running animator's property mask and deltas. The mask loses a bit whenever its delta is
     * removed.
     */
    private static class c_2 {
        int a;
        ArrayList<b_2> b;

        c_2(int propertyMask, ArrayList<b_2> deltaList) {
            this.a = propertyMask;
            b = deltaList;
        }

        /**
         * Removes the first delta for propId and clears its bit. Returns false if the bit is not
         * set or no delta matches.
         */
        boolean a(int propId) {
            if ((a & propId) != 0 && b != null) {
                int count = b.size();
                for (int j = 0; j < count; ++j) {
                    b_2 delta = b.get(j);
                    if (delta.a == propId) {
                        b.remove(j);
                        a &= ~propId;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private class a_2 implements com.a.a.a_2.a_3, k.b_2 {

        @Override
        public void b(com.a.a.a_2 animation) {
            if (j != null) {
                j.b(animation);
            }
        }

        @Override
        public void c(com.a.a.a_2 animation) {
            if (j != null) {
                j.c(animation);
            }
        }

        @Override
        public void d(com.a.a.a_2 animation) {
            if (j != null) {
                j.d(animation);
            }
        }

        @Override
        public void a(com.a.a.a_2 animation) {

            if (j != null) {
                j.a(animation);
            }
            // Once the last animator leaves, j is dropped, so a listener must be set again for
            // later animations.
            m.remove(animation);
            if (m.isEmpty()) {
                j = null;
            }
        }

        @Override
        public void a(k animation) {

            float fraction = animation.g();
            c_2 propertyGroup = m.get(animation);
            // 0x1ff covers bits 1 through 256.
            if ((propertyGroup.a & 0x1ff) != 0) {
                View mView = c.get();
                if (mView != null) {
                    mView.invalidate();
                }
            }
            ArrayList<b_2> deltas = propertyGroup.b;
            if (deltas != null) {
                int deltaSize = deltas.size();
                for (int i = 0; i < deltaSize; i++) {
                    b_2 delta = deltas.get(i);
                    // For example, start 0.2, change 0.8 and fraction 0.5 give 0.6.
                    float currentValue = delta.b + delta.c * fraction;
                    e.this.b(delta.a, currentValue);
                }
            }

            View mView = c.get();
            if (mView != null) {
                mView.invalidate();
            }
        }
    }
}
