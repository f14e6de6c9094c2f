package com.android.chinlingo.kitset;

import android.net.Uri;
import android.text.TextUtils;

import com.android.chinlingo.bean.card.Card;
import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;

/**
 * Builds what a flash card shares on Facebook: the app's link to the card (the chinlingo://card
 * link SingleCardGalleryActivity opens), its title and its front picture.
 */
public class ShareHelper {

    private static final String CARD_LINK = "chinlingo://card?uid=";

    public static ShareLinkContent buildLinkContent(Card card) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(CARD_LINK + card.getUnid()))
                .setContentTitle(card.getTitle());
        if (!TextUtils.isEmpty(card.getFrontside())) {
            builder.setImageUrl(Uri.parse(card.getFrontside()));
        }
        return builder.build();
    }

    /**
     * Posting without the share dialog needs a login that granted publish_actions.
     */
    public static boolean canShareDirectly() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && token.getPermissions().contains("publish_actions");
    }
}
