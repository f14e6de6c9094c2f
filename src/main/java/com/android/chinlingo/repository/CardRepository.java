/*
 * Pages through one category's cards from the server, ten per request, stores each card in the
 * local ORMLite table and passes the cards on keyed by their position. Both fetch methods send the
 * same request, put the reply's image prefix in front of the audio and both sides, set sort and
 * save every card; they differ in how the map keys are computed and in whether an empty page is
 * emitted. loadCachedCards reads the stored cards of the category back in sort order, up to the
 * end of the page that holds a given card. If the DAO cannot be obtained in the constructor, the
 * error is logged and cardDao stays null.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.PagedCardSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.dao.CardDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CardSearch;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CardRepository implements PagedCardSource {

    private String categoryId;
    /**
     * Set once in the constructor and shared by both fetch methods and loadCachedCards.
     */
    private Dao<Card, String> cardDao;

    public CardRepository(Context context, final String categoryId){

        this.categoryId = categoryId;

        try {
            cardDao = CardDBHelper.getHelper(context).getDao(Card.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits one map for each reply that has code 1 and a non-empty record list. Keys start at
     * (pageNumber - 1) * 10.
     */
    @Override
    public Observable<Map<Integer, Card>> fetchCardsPage(final int pageNumber) {

        Map<String, String> params = new HashMap<>();

        params.put("act", "get_card_by_top_cate");
        params.put("category_id", categoryId);
        // Page size 10 must match the factor 10 used for sort, for the map keys and in
        // loadCachedCards.
        params.put("pageSize", "" + 10);
        params.put("pageNumber", pageNumber + "");

        return ApiService.getInstance().getCardsByCategory(params)
                .filter(new Func1<HttpResult<CardSearch>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<CardSearch> cardsPageHttpResult) {
                        return cardsPageHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<CardSearch>, List<Card>>() {
                    @Override
                    public List<Card> call(HttpResult<CardSearch> cardSearch) {

                        List<Card> cards = cardSearch.getData().getRecords();
                        String pre = cardSearch.getData().getImagePrefix();

                        for(int i = 0; i < cards.size(); i++){
                            // sort is the card's position in the whole category, as in
                            // fetchCardsPageWithOffset: page 2 gives sorts 10 to 19.
                            Card card = cards.get(i);

                            // sort keeps the server order for local queries
                            card.setSort((pageNumber - 1) * 10 + i);
                            // The prefix is joined by plain string concatenation, so prefix "p/"
                            // and audio "a.mp3" give "p/a.mp3".
                            card.setAudio(pre + card.getAudio());
                            card.setFrontside(pre + card.getFrontside());
                            card.setBackside(pre + card.getBackside());

                            // Each card is saved inside map, before any subscriber sees the page.
                            // A failed save is only logged.
                            saveCard(card);
                        }

                        return cards;

                    }
                })
                .filter(new Func1<List<Card>, Boolean>() {
                    @Override
                    public Boolean call(List<Card> cards) {

                        // A null or empty page emits nothing, so an empty map never reaches the
                        // subscriber.
                        if (cards != null && cards.size() > 0 ){
                            return true;
                        }

                        return false;
                    }
                })
                .map(new Func1<List<Card>, Map<Integer, Card>>() {
                    @Override
                    public Map<Integer, Card> call(List<Card> cardList) {

                        Map<Integer, Card> cards = new HashMap<>();
                        int size = cardList.size();
                        // Keys continue across pages: page 3 with four cards gives keys 20 to 23.
                        int offset = (pageNumber - 1) * 10;

                        for(int i = 0; i < size; i++){
                            cards.put(offset + i, cardList.get(i));
                        }

                        return cards;
                    }
                });
    }

    /**
     * Sends the same request as fetchCardsPage, but the keys start at offset rounded up to a
     * multiple of 10 rather than at the page start. An empty page is emitted as an empty map
     * rather than dropped.
     */
    @Override
    public Observable<Map<Integer, Card>> fetchCardsPageWithOffset(final int pageNumber, final int offset) {

        Map<String, String> params = new HashMap<>();

        params.put("act", "get_card_by_top_cate");
        params.put("category_id", categoryId);
        params.put("pageSize", "" + 10);
        params.put("pageNumber", pageNumber + "");


        return ApiService.getInstance().getCardsByCategory(params)
                .filter(new Func1<HttpResult<CardSearch>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<CardSearch> cardsPageHttpResult) {
                        return cardsPageHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<CardSearch>, Map<Integer, Card>>() {
                    @Override
                    public Map<Integer, Card> call(HttpResult<CardSearch> cardSearch) {

                        Map<Integer, Card> cards = new HashMap<>();

                        List<Card> cardList = cardSearch.getData().getRecords();
                        String pre = cardSearch.getData().getImagePrefix();

                        for(int i = 0; i < cardList.size(); i++){
                            Card card = cardList.get(i);

                            // Page 2 gives sorts 10 to 19.
                            card.setSort((pageNumber - 1) * 10 + i);

                            card.setAudio(pre + card.getAudio());
                            card.setFrontside(pre + card.getFrontside());
                            card.setBackside(pre + card.getBackside());

                            // offset rounded up to a whole page
                            int index = (offset + 10 - 1)
                                    / 10
                                    * 10;

                            cards.put(index + i, card);

                            saveCard(card);
                        }

                        return cards;
                    }
                });
    }

    /**
     * The limit is the end of the ten-card page that holds lastCard. For lastCard 13 it is (13 +
     * 10) / 10 * 10 = 20, so sorts 0 to 19 are returned. The result is null when the query throws
     * SQLException.
     */
    @Override
    public List<Card> loadCachedCards(int lastCard) {

        List<Card> cards = null;

        try {
            cards =  cardDao.queryBuilder().orderBy("sort", true).where().eq(

                    "CATEGORY", categoryId

            )
                    .and().lt("sort", (lastCard + 10) / 10 * 10)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return cards;
    }

    private void saveCard(Card card){

        // Null cards are skipped. Any exception from createOrUpdate is logged, so one bad card
        // does not stop the loop.
        if(card != null){

            try{

                // createOrUpdate works on the card's String id, so fetching a page again
                // overwrites its stored cards instead of adding copies.
                cardDao.createOrUpdate(card);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
