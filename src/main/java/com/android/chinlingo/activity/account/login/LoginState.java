/*
 * Empty package-private marker interface; BindingActivity stores a value of this type.
 */
package com.android.chinlingo.activity.account.login;

interface LoginState {
}
