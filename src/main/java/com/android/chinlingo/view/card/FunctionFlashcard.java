package com.android.chinlingo.view.card;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.chinlingo.bean.card.Card;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

/**
 * A flash card with its functions (the root of item_single_card_with_fun): the front picture,
 * turned to the back by a tap when the card may be flipped, and, by its view type, a sound button
 * that plays the card's audio and a share button. A locked card shows only its unlock prompt.
 */
public class FunctionFlashcard extends RelativeLayout {

    /** The picture only. */
    public static final int VIEW_TYPE_PLAIN = 1;
    /** The picture and the sound button. */
    public static final int VIEW_TYPE_SOUND = 2;
    /** The picture, the sound button and the share button. */
    public static final int VIEW_TYPE_FULL = 3;

    private ImageView cardImage;
    private View soundButton;
    private View shareButton;
    private View lockView;

    private Card card;
    private CardActionListener listener;
    private int viewType = VIEW_TYPE_FULL;
    private boolean flippable;
    private boolean showingFront = true;
    private MediaPlayer player;

    public FunctionFlashcard(Context context) {
        super(context);
    }

    public FunctionFlashcard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardImage = (ImageView) findViewById(R.id.single_card);
        soundButton = findViewById(R.id.sound);
        shareButton = findViewById(R.id.share);
        lockView = findViewById(R.id.lock_view);

        cardImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flippable && card != null) {
                    showingFront = !showingFront;
                    showSide();
                }
            }
        });
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && card != null) {
                    listener.onCardShare(card);
                }
            }
        });
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnlockClick();
                }
            }
        });
    }

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    /**
     * One of VIEW_TYPE_PLAIN, VIEW_TYPE_SOUND, VIEW_TYPE_FULL; takes effect with the next setCard.
     */
    public void setInitViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Shows the card from its front. A locked card shows the unlock prompt instead of its
     * functions; flippable lets a tap turn the card over.
     */
    public void setCard(Card card, boolean locked, boolean flippable) {
        this.card = card;
        this.flippable = flippable;
        showingFront = true;
        showSide();
        lockView.setVisibility(locked ? VISIBLE : GONE);
        boolean hasAudio = !locked && !TextUtils.isEmpty(card.getAudio());
        soundButton.setVisibility(hasAudio && viewType >= VIEW_TYPE_SOUND ? VISIBLE : GONE);
        shareButton.setVisibility(!locked && viewType >= VIEW_TYPE_FULL ? VISIBLE : GONE);
    }

    private void showSide() {
        ImageLoader.getInstance().displayImage(showingFront ? card.getFrontside() : card.getBackside(),
                cardImage);
    }

    private void playAudio() {
        if (card == null || TextUtils.isEmpty(card.getAudio())) {
            return;
        }
        releasePlayer();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(card.getAudio());
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }
}
