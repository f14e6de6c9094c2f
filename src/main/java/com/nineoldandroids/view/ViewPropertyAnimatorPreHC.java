/*
 * Animates a view's properties by first recording each requested change as a start value and a
 * delta. All changes requested before the view's next message-loop pass then run under a single
 * float animator. Each running animator is stored in mAnimatorMap with the bundle of properties it
 * drives. Its update callback writes start plus delta times the animated fraction into an
 * AnimatorProxy wrapping the view. A new request for a property that is still animating takes it
 * away from the running bundle, and cancels that animator once it drives nothing else.
 */
package com.nineoldandroids.view;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

abstract class ViewPropertyAnimatorPreHC extends ViewPropertyAnimator {

    private long mDuration;
    private Interpolator mInterpolator;
    private boolean mDurationSet = false;
    private long mStartDelay = 0;
    private boolean mStartDelaySet = false;
    private boolean mInterpolatorSet = false;
    /**
     * The view is held weakly, so requests made after it is collected are queued in
     * mPendingAnimations but never posted to start.
     */
    private final WeakReference<View> mView;
    private final AnimatorProxy mProxy;
    private Animator.AnimatorListener mListener = null;

    private AnimatorEventListener mAnimatorEventListener = new AnimatorEventListener();

    // track delta
    ArrayList<NameValuesHolder> mPendingAnimations = new ArrayList<NameValuesHolder>();

    /**
     * Posted to the view so the calls of one chain are gathered before the animator is built.
     */
    private Runnable mAnimationStarter = new Runnable() {
        public void run() {
            startAnimation();
        }
    };

    /**
     * Running animators mapped to the property group each one drives. An entry is removed in the
     * listener's onAnimationEnd callback.
     */
    private HashMap<Animator, PropertyBundle> mAnimatorMap =
            new HashMap<Animator, PropertyBundle>();

    ViewPropertyAnimatorPreHC(View view) {
        mView = new WeakReference<View>(view);
        mProxy = AnimatorProxy.wrap(view);
    }

    @Override
    public ViewPropertyAnimator setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        // Records that a duration was set, so startAnimation() overrides the animator's own default
        // only when asked.
        mDurationSet = true;
        this.mDuration = duration;
        return this;
    }

    @Override
    public ViewPropertyAnimator setListener(Animator.AnimatorListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public ViewPropertyAnimator translationX(float value) {
        // The constant 1 is the bit that setValue and getValue map to translation X.
        animateProperty(1, value);
        return this;
    }

    @Override
    public ViewPropertyAnimator alpha(float value) {
        // The constant 512 is the bit that setValue and getValue map to alpha.
        animateProperty(512, value);
        return this;
    }

    private void startAnimation() {
        // The animator only runs from 0 to 1 to supply the fraction; the property values come from
        // the holders in its bundle.
        ValueAnimator animator = ValueAnimator.ofFloat(1f);
        // The pending list is copied before it is cleared, because the bundle keeps the copy while
        // mPendingAnimations is reused for the next batch.
        ArrayList<NameValuesHolder> deltasCopy =
                (ArrayList<NameValuesHolder>) mPendingAnimations.clone();
        mPendingAnimations.clear();
        // The mask is the OR of the batch's property bits. For example, translationX(100) followed
        // by alpha(0) in the same pass yields 1 | 512 = 513.
        int propertyMask = 0;
        int propertyCount = deltasCopy.size();
        for (int i = 0; i < propertyCount; ++i) {
            NameValuesHolder delta = deltasCopy.get(i);
            propertyMask |= delta.mNameConstant;
        }

        PropertyBundle propertyGroup = new PropertyBundle(propertyMask, deltasCopy);
        mAnimatorMap.put(animator, propertyGroup);
        animator.addUpdateListener(mAnimatorEventListener);
        animator.addListener(mAnimatorEventListener);
        // Each of these three settings is applied only when its setter was called. Otherwise the
        // animator keeps its own default.
        if (mStartDelaySet) {
            animator.setStartDelay(mStartDelay);
        }
        if (mDurationSet) {
            animator.setDuration(mDuration);
        }
        if (this.mInterpolatorSet) {
            animator.setInterpolator(mInterpolator);
        }

        animator.start();
    }

    private void animateProperty(int property, float toValue) {

        // The delta is measured from the current value. For example, alpha(0) on a view at alpha 1
        // gives start 1 and delta -1.
        float currentValue = getValue(property);
        animatePropertyBy(property, currentValue, toValue - currentValue);
    }

    private void animatePropertyBy(int property, float startValue, float delta) {

        // If an animator is already running for the specified float, cancel it
        if (mAnimatorMap.size() > 0) {
            Animator animatorToCancel = null;
            Set<Animator> animatorSet = mAnimatorMap.keySet();
            for (Animator runningAnim : animatorSet) {
                PropertyBundle propertyGroup = mAnimatorMap.get(runningAnim);
                // cancel removes the property from a running bundle even when other bits remain.
                // That animator keeps running for the rest of its properties, and it is cancelled
                // only when its mask drops to 0.
                if (propertyGroup.cancel(property) && propertyGroup.mPropertyMask == 0) {
                    animatorToCancel = runningAnim;
                    break;
                }
            }
            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
        }

        // Holders are appended, so two requests for the same property in one batch both reach the
        // animator, and the later one is applied last on each update.
        NameValuesHolder propertyDelta = new NameValuesHolder(property, startValue, delta);
        mPendingAnimations.add(propertyDelta);
        View view = mView.get();
        if (view != null) {
            // Removing and reposting keeps at most one starter queued. The batch therefore starts
            // after the last call of the chain.
            view.removeCallbacks(mAnimationStarter);
            view.post(mAnimationStarter);
        }
    }

    /**
     * Writes through the proxy; a value that matches no case is ignored.
     */
    private void setValue(int property, float value) {
        switch (property) {
            case 1:
                mProxy.setTranslationX(value);
                break;
            case 2:
                mProxy.setTranslationY(value);
                break;
            case 4:
                mProxy.setScaleX(value);
                break;
            case 8:
                mProxy.setScaleY(value);
                break;
            case 16:
                mProxy.setRotation(value);
                break;
            case 32:
                mProxy.setRotationX(value);
                break;
            case 64:
                mProxy.setRotationY(value);
                break;
            case 128:
                mProxy.setX(value);
                break;
            case 256:
                mProxy.setY(value);
                break;
            case 512:
                mProxy.setAlpha(value);
                break;
        }
    }

    /**
     * Returns 0 for a property value that matches no case.
     */
    private float getValue(int property) {
        float value = 0;
        switch (property) {
            case 1:
                value = mProxy.getTranslationX();
                break;
            case 2:
                value = mProxy.getTranslationY();
                break;
            case 4:
                value = mProxy.getScaleX();
                break;
            case 8:
                value = mProxy.getScaleY();
                break;
            case 16:
                value = mProxy.getRotation();
                break;
            case 32:
                value = mProxy.getRotationX();
                break;
            case 64:
                value = mProxy.getRotationY();
                break;
            case 128:
                value = mProxy.getX();
                break;
            case 256:
                value = mProxy.getY();
                break;
            case 512:
                value = mProxy.getAlpha();
                break;
        }
        return value;
    }

    /**
     * One property's animation: its bit, its start value and the total change to add by the end.
     */
    private static class NameValuesHolder {
        int mNameConstant;
        float mFromValue;
        float mDeltaValue;

        NameValuesHolder(int deltaProperty, float deltaStartValue, float changeAmount) {
            mNameConstant = deltaProperty;
            mFromValue = deltaStartValue;
            mDeltaValue = changeAmount;
        }
    }

    /**
     * The properties one animator drives. The mask mirrors the bits of the holders still in the
     * list.
     */
    private static class PropertyBundle {
        int mPropertyMask;
        ArrayList<NameValuesHolder> mNameValuesHolder;

        PropertyBundle(int propertyMask, ArrayList<NameValuesHolder> deltaList) {
            this.mPropertyMask = propertyMask;
            mNameValuesHolder = deltaList;
        }

        /**
         * Removes only the first holder with the given bit and clears that bit. It returns false
         * when the bit is not in the mask.
         */
        boolean cancel(int propId) {
            if ((mPropertyMask & propId) != 0 && mNameValuesHolder != null) {
                int count = mNameValuesHolder.size();
                for (int j = 0; j < count; ++j) {
                    NameValuesHolder delta = mNameValuesHolder.get(j);
                    if (delta.mNameConstant == propId) {
                        mNameValuesHolder.remove(j);
                        mPropertyMask &= ~propId;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private class AnimatorEventListener
            implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationStart(Animator animation) {
            if (mListener != null) {
                mListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (mListener != null) {
                mListener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (mListener != null) {
                mListener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

            if (mListener != null) {
                mListener.onAnimationEnd(animation);
            }
            // Once the last animator leaves, the listener is dropped, so a listener must be set again for
            // later animations.
            mAnimatorMap.remove(animation);
            if (mAnimatorMap.isEmpty()) {
                mListener = null;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            float fraction = animation.getAnimatedFraction();
            PropertyBundle propertyGroup = mAnimatorMap.get(animation);
            // 0x1ff covers every property bit below 512, that is, all the properties setValue
            // handles except alpha.
            if ((propertyGroup.mPropertyMask & 0x1ff) != 0) {
                View view = mView.get();
                if (view != null) {
                    view.invalidate();
                }
            }
            ArrayList<NameValuesHolder> deltas = propertyGroup.mNameValuesHolder;
            if (deltas != null) {
                int deltaSize = deltas.size();
                for (int i = 0; i < deltaSize; i++) {
                    NameValuesHolder delta = deltas.get(i);
                    // This is a linear mix over the animated fraction. With start 1, delta -1 and
                    // fraction 0.25, it sets 0.75.
                    float currentValue = delta.mFromValue + delta.mDeltaValue * fraction;
                    setValue(delta.mNameConstant, currentValue);
                }
            }

            View view = mView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
