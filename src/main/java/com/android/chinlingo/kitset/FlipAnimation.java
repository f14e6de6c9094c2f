package com.android.chinlingo.kitset;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through the given centre, like a card being flipped. The
 * listener hears the progress (0..1) of every frame, so the caller can swap the card's sides once
 * it stands edge-on, past the half.
 */
public class FlipAnimation extends Animation {

    /**
     * Told the interpolated progress of the flip, from 0 to 1, on every frame.
     */
    public interface FlipListener {
        void onFlip(float durationRatio);
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    /**
     * true: past the half the view is turned on by another half circle, so the side swapped in
     * then reads the right way round instead of mirrored.
     */
    private final boolean turnSideOver;
    private Camera camera;
    private FlipListener flipListener;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                         boolean turnSideOver) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.turnSideOver = turnSideOver;
    }

    public void setFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (flipListener != null) {
            flipListener.onFlip(interpolatedTime);
        }
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (turnSideOver && interpolatedTime > 0.5f) {
            degrees -= 180.0f;
        }

        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
