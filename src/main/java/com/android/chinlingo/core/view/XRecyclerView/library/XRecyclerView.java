/*
 * Extends RecyclerView with a pull-to-refresh header above the rows and a load-more footer below
 * them. setAdapter wraps the caller's adapter in WrapAdapter, which puts the header at position 0
 * and, when load-more is on, the footer last, and it forwards the inner adapter's change notices
 * shifted by one. onTouchEvent sets the header's height while the list is at its top, and on
 * release asks the header whether to start a refresh. onScrollStateChanged starts a load-more when
 * scrolling stops on the last row. Callers must call refreshComplete after each onRefresh or
 * onLoadMore, or neither can start again.
 */
package com.android.chinlingo.core.view.XRecyclerView.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briritec.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * RecyclerView with a pull-to-refresh header above the rows and a load-more footer below them.
 * Pulling the header past its height and releasing calls LoadingListener.onRefresh; scrolling to
 * the last row calls onLoadMore (if load-more is enabled). refreshComplete() ends both.
 */
public class XRecyclerView extends RecyclerView {

    /** Receives the user's refresh and load-more gestures. */
    public interface LoadingListener {
        /**
         * Called from onTouchEvent when a release starts a refresh; the header keeps showing
         * progress until refreshComplete.
         */
        void onRefresh();

        /**
         * Called when scrolling stops on the last row; no further call comes until refreshComplete
         * clears loadingMore.
         */
        void onLoadMore();
    }

    /** The system ProgressBar, the only progress style this view draws. */
    public static final int STYLE_SYS_PROGRESS = -1;

    /**
     * The wrapper's view types for the header and footer. The inner adapter must not use these
     * values, or its rows would be given the header or footer view.
     */
    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -3;
    /**
     * Finger movement is halved before it reaches the header, so a 100 px drag opens it by 50 px.
     */
    private static final float DRAG_RATE = 2f;

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    /**
     * -1 means there is no reference point yet; onTouchEvent then takes it from the current event.
     */
    private float lastY = -1;

    private final RefreshHeader refreshHeader;
    private final LoadingFooter loadingFooter;
    private WrapAdapter wrapAdapter;

    /**
     * Passes the inner adapter's notices on to the wrapper, adding one to each position for the
     * header, so an insert at 0 is announced at 1.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header and footer are built once here and reused by every adapter set later.
        refreshHeader = new RefreshHeader(context);
        loadingFooter = new LoadingFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning load-more off hides the footer. The wrapper's item count also drops by one, so
        // everything is rebound.
        if (!enabled) {
            loadingFooter.setLoading(false);
        }
        // Before setAdapter there is no wrapper to notify.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Style of the header's progress indicator while refreshing: STYLE_SYS_PROGRESS (-1) is the
     * system ProgressBar; other styles are not drawn here, the header then shows its text only.
     */
    public void setRefreshProgressStyle(int style) {
        // Takes effect at the next state change, because setState reads it only then.
        refreshHeader.progressStyle = style;
    }

    /**
     * Ends a refresh (the header closes) and a load-more (the footer hides).
     */
    public void refreshComplete() {
        // This has no effect on the header unless it is refreshing, so after a load-more alone the
        // header stays as it was.
        refreshHeader.refreshComplete();
        loadingMore = false;
        loadingFooter.setLoading(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops reporting to this view before the new one is wrapped.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // The observer goes on the caller's adapter, not on the wrapper; its changes reach the
        // wrapper through dataObserver.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load-more starts only when scrolling has stopped, a listener is set, none is already
        // running, load-more is enabled and no refresh is in progress.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || !loadingMoreEnabled
                || refreshHeader.state == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only linear layouts are checked; with any other layout manager, load-more never starts.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Fires when the last visible position is the wrapper's last item and the list holds more
        // items than are on screen. With 20 items and 8 children, lastVisible 19 starts it; a list
        // of 5 items that all fit on screen never does.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // The flag is set before the callback, so later idle states cannot call it again.
            loadingMore = true;
            loadingFooter.setLoading(true);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lastY == -1) {
            // Covers a gesture whose ACTION_DOWN did not reach this method.
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves down.
                float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                // The header follows the finger only while it is attached, meaning the list is at
                // its top, and no refresh is running.
                if (isOnTop() && refreshHeader.state != RefreshHeader.STATE_REFRESHING) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // super.onTouchEvent is skipped while the header is open, so the rows do
                        // not scroll along with it.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next gesture takes a fresh reference point.
                lastY = -1;
                // releaseAction runs on every release at the top and animates the header open or
                // closed; onRefresh follows only if it reports a new refresh.
                if (isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** The header is attached, that is the first row is on screen. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    /**
     * Wraps the caller's adapter: header at position 0, the adapter's rows, then the footer.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter; each of its positions is the wrapper's position minus one.
         */
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isFooter(int position) {
            // With load-more off there is no footer, so no position matches.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Adds one item for the header and one more for the footer when it is enabled: 10 rows
            // give 12, or 11 with load-more off.
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // Asks the inner adapter with the header's slot removed, so wrapper position 1 is its
            // position 0.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (position == 0 || isFooter(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(loadingFooter);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header and footer need no binding; their content follows their state, not their
            // position.
            if (position == 0 || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }
    }

    /**
     * A plain holder for the header and footer views.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The pull-to-refresh header: its visible height follows the finger; past its full height a
     * release starts the refresh.
     */
    private static class RefreshHeader extends LinearLayout {
        /**
         * Dragging moves between NORMAL and RELEASE_TO_REFRESH. A release past full height gives
         * REFRESHING, and refreshComplete gives DONE for 200 ms, then NORMAL again.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        int state = STATE_NORMAL;
        int progressStyle = STYLE_SYS_PROGRESS;
        private final View container;
        private final ImageView arrowView;
        private final View progressView;
        private final TextView statusView;
        private final TextView timeView;
        /**
         * The container's natural height: the opening needed to trigger a refresh, and the height
         * held while refreshing.
         */
        private final int measuredHeight;

        RefreshHeader(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            container = LayoutInflater.from(context).inflate(R.layout.listview_header, this, false);
            // The container starts at height 0, so the header stays collapsed until it is dragged.
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            setGravity(android.view.Gravity.BOTTOM);
            arrowView = (ImageView) container.findViewById(R.id.listview_header_arrow);
            progressView = container.findViewById(R.id.listview_header_progressbar);
            statusView = (TextView) container.findViewById(R.id.refresh_status_textview);
            timeView = (TextView) container.findViewById(R.id.last_refresh_time);
            statusView.setText(R.string.listview_header_hint_normal);

            // Measured once with no limits, before any layout, to learn the content's full height.
            container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = container.getMeasuredHeight();
        }

        int getVisibleHeight() {
            // The container's layout height is the visible height; setVisibleHeight keeps it at 0
            // or above.
            return container.getLayoutParams().height;
        }

        private void setVisibleHeight(int height) {
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            // Dragging up past closed stops at 0.
            params.height = Math.max(0, height);
            container.setLayoutParams(params);
        }

        void setState(int newState) {
            // Repeated states are skipped, so the time text changes once per completed refresh.
            if (newState == state) {
                return;
            }
            // The arrow shows only while dragging; the spinner shows only while refreshing, and
            // only with the system style.
            arrowView.setVisibility(newState == STATE_REFRESHING || newState == STATE_DONE ? GONE : VISIBLE);
            progressView.setVisibility(newState == STATE_REFRESHING && progressStyle == STYLE_SYS_PROGRESS
                    ? VISIBLE : GONE);
            // The arrow turns 180 degrees once a release would refresh.
            arrowView.setRotation(newState == STATE_RELEASE_TO_REFRESH ? 180 : 0);
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    statusView.setText(R.string.listview_header_hint_release);
                    break;
                case STATE_REFRESHING:
                    statusView.setText(R.string.refreshing);
                    break;
                case STATE_DONE:
                    statusView.setText(R.string.refresh_done);
                    // Completion time as hours and minutes, e.g. 14:05.
                    timeView.setText(getContext().getString(R.string.listview_header_last_time,
                            new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date())));
                    break;
                default:
                    statusView.setText(R.string.listview_header_hint_normal);
                    break;
            }
            state = newState;
        }

        void onMove(float delta) {
            // A closed header opens only on a downward move; once it is open, it follows moves
            // both ways.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // Only the two dragging states are switched here, so a drag during DONE changes
                // the height but not the text.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    // Past full height, e.g. 70 px open against 60 px measured, the hint changes
                    // to "release".
                    setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * The finger left the screen: true if that starts a refresh.
         */
        boolean releaseAction() {
            boolean refreshing = false;
            // A refresh starts only past full height and only from NORMAL or RELEASE_TO_REFRESH,
            // not while one is running or finishing.
            if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refreshing = true;
            }
            // Reads state after the change above, so a new refresh settles at full height and any
            // other release closes the header.
            smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
            return refreshing;
        }

        void refreshComplete() {
            // Ignored unless a refresh is running, so extra calls leave the header alone.
            if (state != STATE_REFRESHING) {
                return;
            }
            setState(STATE_DONE);
            // The done text stays for 200 ms; then the header closes and returns to NORMAL.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0);
                    setState(STATE_NORMAL);
                }
            }, 200);
        }

        private void smoothScrollTo(int destHeight) {
            // Animates the visible height from its current value to destHeight over 300 ms.
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /**
     * The load-more footer: a spinner and "loading" while more rows load, otherwise hidden.
     */
    private static class LoadingFooter extends LinearLayout {
        private final View content;

        LoadingFooter(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            content = LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false);
            addView(content);
            ((TextView) content.findViewById(R.id.listview_foot_more)).setText(R.string.listview_loading);
            // The footer starts hidden. Only its content is toggled; the footer item itself stays
            // in the list.
            setLoading(false);
        }

        void setLoading(boolean loading) {
            // GONE lets the footer collapse instead of leaving a blank gap below the last row.
            content.setVisibility(loading ? VISIBLE : GONE);
        }
    }
}
