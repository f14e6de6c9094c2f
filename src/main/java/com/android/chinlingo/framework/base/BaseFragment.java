package com.android.chinlingo.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. inflateView puts the fragment's layout into a container that can
 * swap the content for a status view (retry, empty ...) and back; refresh/updateArguments hand a
 * new Bundle to a fragment that is already shown.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    /** Holds the content view and, while one is shown, the status view. */
    protected FrameLayout container;

    private View contentView;
    private View statusView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.activity = activity;
    }

    /**
     * Inflates the layout into the container, binds the ButterKnife fields and returns the
     * container, which is the fragment's view.
     */
    protected View inflateView(LayoutInflater inflater, int layout, ViewGroup parent) {
        container = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(layout, container, false);
        container.addView(contentView);
        ButterKnife.bind(this, contentView);
        return container;
    }

    /**
     * Hides the content and shows the given view in its place; returns the container.
     */
    protected View showStatusView(View view) {
        if (statusView != null && statusView != view) {
            container.removeView(statusView);
        }
        statusView = view;
        if (view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        contentView.setVisibility(View.GONE);
        return container;
    }

    /**
     * Removes the status view and shows the content again.
     */
    protected void showContent() {
        if (statusView != null) {
            container.removeView(statusView);
            statusView = null;
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the arguments' contents with the given ones (setArguments is not allowed once the
     * fragment is added).
     */
    public void updateArguments(Bundle arguments) {
        Bundle current = getArguments();
        if (current == null) {
            setArguments(arguments);
        } else if (current != arguments) {
            current.clear();
            if (arguments != null) {
                current.putAll(arguments);
            }
        }
    }

    /**
     * New arguments for a fragment that is already shown: stores them, then setData.
     */
    public void refresh(Bundle arguments) {
        updateArguments(arguments);
        setData(arguments);
    }

    /** Shows the data of the given arguments. */
    public void setData(Bundle data) {
    }
}
