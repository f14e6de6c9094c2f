// Stand-in for NineOldAndroids' com.nineoldandroids.view.animation.AnimatorProxy under the
// obfuscated name that the decompiled com/a/c/e.java uses. It hands every call on to the real
// AnimatorProxy of the view.
package com.a.c.a;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class a_2 {

    private final AnimatorProxy proxy;

    private a_2(AnimatorProxy proxy) {
        this.proxy = proxy;
    }

    /** AnimatorProxy.wrap(View) */
    public static a_2 a(View view) {
        return new a_2(AnimatorProxy.wrap(view));
    }

    /** alpha */
    public float a() {
        return proxy.getAlpha();
    }

    public void a(float value) {
        proxy.setAlpha(value);
    }

    /** rotation */
    public float b() {
        return proxy.getRotation();
    }

    public void b(float value) {
        proxy.setRotation(value);
    }

    /** rotationX */
    public float c() {
        return proxy.getRotationX();
    }

    public void c(float value) {
        proxy.setRotationX(value);
    }

    /** rotationY */
    public float d() {
        return proxy.getRotationY();
    }

    public void d(float value) {
        proxy.setRotationY(value);
    }

    /** scaleX */
    public float e() {
        return proxy.getScaleX();
    }

    public void e(float value) {
        proxy.setScaleX(value);
    }

    /** scaleY */
    public float f() {
        return proxy.getScaleY();
    }

    public void f(float value) {
        proxy.setScaleY(value);
    }

    /** translationX */
    public float g() {
        return proxy.getTranslationX();
    }

    public void g(float value) {
        proxy.setTranslationX(value);
    }

    /** translationY */
    public float h() {
        return proxy.getTranslationY();
    }

    public void h(float value) {
        proxy.setTranslationY(value);
    }

    /** x */
    public float i() {
        return proxy.getX();
    }

    public void i(float value) {
        proxy.setX(value);
    }

    /** y */
    public float j() {
        return proxy.getY();
    }

    public void j(float value) {
        proxy.setY(value);
    }
}
