/*
 * Keeps the search state in fields shared by its listeners and two callbacks. History and per-word
 * counts are stored as Gson JSON in a PrefsStore named "search"; they are read once in initObjects
 * and rewritten after each change, and hotWords is ranked from the counts. search() records the
 * word, clears the results and asks CardSearchPresenter for page 1; SearchCallback appends each
 * page, and the scroll listener asks for the next one. keyword is non-null only while results are
 * shown, and loadPage, the type popup and showWords use it to tell the two screens apart. loadData
 * fetches the categories for the type popup.
 */
package com.android.chinlingo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.adapter.HotSearchAdapter;
import com.android.chinlingo.adapter.SelectableStringAdapter;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.flashcard.CardKeywordAdapter;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.presenter.CardSearchPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the flash cards by keyword, in all categories or in the one picked from the type list.
 * Before a search it shows the hot words (the words searched most often here) and the last
 * searches, which can be removed one by one or all at once. A found card opens on its own page;
 * scrolling to the end of the results loads the next page.
 */
public class SearchActivity extends NoNavigationActivity {

    /**
     * The page length expected back; a shorter page is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * At most this many hot words are shown.
     */
    private static final int HOT_WORDS = 8;

    private EditText searchWord;
    private TextView searchType;
    private View searchHotView;
    private View historyLayout;
    private View historyDelete;
    private View historyDone;
    private View historyClear;
    private ListView resultList;
    private View emptyResult;

    private CardSearchPresenter presenter;
    private Dialog loadingDialog;
    /**
     * Holds two JSON strings: "history", a list with the newest search first, and "counts", a map
     * from each word to the times it was searched.
     */
    private PrefsStore searchStore;
    private Gson gson = new Gson();

    private List<String> hotWords = new ArrayList<>();
    private List<String> history = new ArrayList<>();
    /**
     * Counts only grow; removing a word from the history or clearing the history leaves its count,
     * so it can still rank as a hot word.
     */
    private Map<String, Integer> searchCounts = new HashMap<>();
    private List<Type> types = new ArrayList<>();
    private List<Card> cards = new ArrayList<>();
    private HotSearchAdapter hotAdapter;
    private SelectableStringAdapter historyAdapter;
    private CardKeywordAdapter resultAdapter;

    /** null searches all categories. */
    private String categoryId;
    /**
     * The word of the results shown; null while the hot words and the history are shown, which
     * makes loadPage return early.
     */
    private String keyword;
    /**
     * The last page received for keyword; SearchCallback sets it only on success.
     */
    private int page;
    private boolean loading;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_main_search);
    }

    @Override
    protected void initObjects() {
        presenter = new CardSearchPresenter(context);
        // One dialog, made once and reused for every new search.
        loadingDialog = LoadingDialogs.create(context, getString(R.string.briritec_card_loading));
        searchStore = new PrefsStore("search");
        readSearches();
    }

    @Override
    protected void initViews() {
        setTitleBar("Search");
        searchWord = (EditText) findViewById(R.id.search_word);
        searchType = (TextView) findViewById(R.id.search_type);
        searchHotView = findViewById(R.id.searchHotView);
        historyLayout = findViewById(R.id.his_layout);
        historyDelete = findViewById(R.id.his_del);
        historyDone = findViewById(R.id.his_done);
        historyClear = findViewById(R.id.his_clear);
        resultList = (ListView) findViewById(R.id.listView);
        emptyResult = findViewById(R.id.empty);

        hotAdapter = new HotSearchAdapter(context, hotWords, R.layout.item_search_hot);
        ((GridView) findViewById(R.id.hotView)).setAdapter(hotAdapter);
        historyAdapter = new SelectableStringAdapter(context, history, R.layout.item_search_history,
                new int[]{R.id.text, R.id.his_del_act});
        ((ListView) findViewById(R.id.hisView)).setAdapter(historyAdapter);
        resultAdapter = new CardKeywordAdapter(context, cards, R.layout.briritec_main_search_item);
        resultList.setAdapter(resultAdapter);
        showWords();
    }

    @Override
    protected void initListeners() {
        searchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action or an Enter key press both start a search; event
                // can be null, so it is checked first, and only ACTION_DOWN is taken so one press
                // searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(searchWord.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchWord.addTextChangedListener(new SimpleTextWatcher() {
                        @Override
            public void afterTextChanged(Editable s) {
                // an emptied box goes back to the hot words and the history
                if (s.length() == 0) {
                    showWords();
                }
            }
        });
        findViewById(R.id.search_word_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged with length 0, which brings the word
                // lists back.
                searchWord.setText("");
            }
        });
        findViewById(R.id.search_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypes(v);
            }
        });
        ((GridView) findViewById(R.id.hotView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchFor(hotWords.get(position));
            }
        });
        ((ListView) findViewById(R.id.hisView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In editing mode a tap removes that history row instead of searching for it; its
                // count stays.
                if (historyAdapter.isSelectable()) {
                    history.remove(position);
                    saveSearches();
                    showWords();
                } else {
                    searchFor(history.get(position));
                }
            }
        });
        historyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHistoryEditing(true);
            }
        });
        historyDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHistoryEditing(false);
            }
        });
        historyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the history is emptied; the counts, and so the hot words, are kept.
                history.clear();
                saveSearches();
                setHistoryEditing(false);
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SingleCardGalleryActivity.class);
                intent.putExtra("card", cards.get(position));
                context.startActivity(intent);
            }
        });
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the last result in sight asks for the next page
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && !noMore) {
                    loadPage(page + 1);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadCardTypes(new TypesCallback());
    }

    private void searchFor(String word) {
        searchWord.setText(word);
        // Puts the cursor after the word.
        searchWord.setSelection(word.length());
        search(word);
    }

    /**
     * A new search starts at page 1; the word goes first into the history and counts once more
     * towards the hot words.
     */
    private void search(String word) {
        // Trimmed first, so " tea " is stored and searched as "tea"; a blank word does nothing.
        word = word.trim();
        if (StringUtils.isEmpty(word)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchWord.getWindowToken(), 0);
        // Removing before inserting keeps each word once and moves it to the front: history [b, a]
        // plus a search for a gives [a, b].
        history.remove(word);
        history.add(0, word);
        Integer count = searchCounts.get(word);
        // Example: a word searched twice before has count 2, which becomes 3 here.
        searchCounts.put(word, count == null ? 1 : count + 1);
        saveSearches();

        keyword = word;
        // Earlier results and the end-of-paging flag are cleared before page 1 is asked for, so
        // the new results do not mix with the old.
        cards.clear();
        resultAdapter.notifyDataSetChanged();
        noMore = false;
        loadingDialog.show();
        loadPage(1);
    }

    private void loadPage(int page) {
        if (keyword == null) {
            return;
        }
        loading = true;
        // The requested page travels with the callback, so page only advances when that page
        // arrives; a null categoryId searches all categories.
        presenter.searchCards(categoryId, keyword, page, new SearchCallback(page));
    }

    private void showWords() {
        resultList.setVisibility(View.GONE);
        emptyResult.setVisibility(View.GONE);
        searchHotView.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        hotAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
        // Clearing keyword marks the word screen, so a scroll cannot load results and a category
        // change does not search again.
        keyword = null;
    }

    private void showResults() {
        searchHotView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        resultList.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        emptyResult.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        resultAdapter.notifyDataSetChanged();
    }

    private void setHistoryEditing(boolean editing) {
        historyAdapter.setSelectable(editing);
        historyDelete.setVisibility(editing ? View.GONE : View.VISIBLE);
        historyDone.setVisibility(editing ? View.VISIBLE : View.GONE);
        historyClear.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Goes through showWords so the history rows are redrawn in the new mode.
        showWords();
    }

    /**
     * The type list drops down under the type button: "All" and then every category.
     */
    private void showTypes(View anchor) {
        View content = inflater.inflate(R.layout.popupwindow_search_types, null);
        // Twice the anchor's width; the last argument makes the popup focusable, and with outside
        // touch it closes on a tap outside it.
        final PopupWindow popup = new PopupWindow(content, anchor.getWidth() * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        List<String> names = new ArrayList<>();
        names.add("All");
        for (Type type : types) {
            names.add(type.getName());
        }
        ListView typeList = (ListView) content.findViewById(R.id.type_list);
        typeList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is "All", so a category sits at position - 1 in types; if the types never
                // loaded, "All" is the only row.
                if (position == 0) {
                    categoryId = null;
                    searchType.setText("All");
                } else {
                    categoryId = types.get(position - 1).getCategoryId();
                    searchType.setText(types.get(position - 1).getName());
                }
                popup.dismiss();
                // a shown search is repeated in the new category
                if (keyword != null) {
                    // search() also counts the word once more and moves it to the top of the
                    // history.
                    search(keyword);
                }
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void readSearches() {
        // Read once at startup; afterwards the in-memory history and searchCounts lead, and
        // saveSearches overwrites both entries.
        List<String> words = gson.fromJson(searchStore.getString(context, "history"),
                new TypeToken<List<String>>() {}.getType());
        Map<String, Integer> counts = gson.fromJson(searchStore.getString(context, "counts"),
                new TypeToken<Map<String, Integer>>() {}.getType());
        if (words != null) history.addAll(words);
        if (counts != null) searchCounts.putAll(counts);
        rankHotWords();
    }

    private void saveSearches() {
        // Both entries are rewritten whole after every change, and the hot words are ranked again.
        searchStore.put(context, "history", gson.toJson(history));
        searchStore.put(context, "counts", gson.toJson(searchCounts));
        rankHotWords();
    }

    /** The words searched most often, most first. */
    private void rankHotWords() {
        // Sorted by count, highest first: counts {tea=3, cup=1, pot=5} give pot, tea, cup.
        List<String> words = new ArrayList<>(searchCounts.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return searchCounts.get(b) - searchCounts.get(a);
            }
        });
        hotWords.clear();
        // hotWords is refilled in place rather than reassigned, because hotAdapter was built with
        // this list object.
        hotWords.addAll(words.subList(0, Math.min(HOT_WORDS, words.size())));
    }

    private class TypesCallback implements DataCallback<List<Type>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Type> data) {
            // The category list is replaced whole; after a failed load it stays empty and the
            // popup offers only "All".
            types.clear();
            types.addAll(data);
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onComplete() {
        }
    }

    private class SearchCallback implements DataCallback<List<Card>> {
        private final int requestedPage;

        SearchCallback(int requestedPage) {
            this.requestedPage = requestedPage;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Card> data) {
            // Set on success only, so a failed page is asked for again on the next scroll.
            page = requestedPage;
            cards.addAll(data);
            // a page that is not full is the last one
            noMore = data.size() < PAGE_SIZE;
            // Results are shown after every page, so a later page lengthens the list on screen.
            showResults();
        }

        @Override
        public void onError(String msg) {
            loading = false;
            // Dismissed on this path too, because a failed first page has shown the dialog.
            loadingDialog.dismiss();
            ToastUtils.show(context, R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
            loading = false;
            loadingDialog.dismiss();
            // also when the server gave no page at all
            if (requestedPage == 1) {
                showResults();
            }
        }
    }
}
