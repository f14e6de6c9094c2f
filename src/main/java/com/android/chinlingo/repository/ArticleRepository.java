/*
 * Fetches articles from ArticleService through RxJava and sets each article's display text before
 * it reaches a subscriber. Every fetch method drops replies whose code is not 1 and runs
 * formatShowTime on the articles it passes on. formatShowTime turns the numeric utcTime into
 * relative text such as 3 days ago, and falls back to createTime when utcTime is empty, cannot be
 * parsed, or lies in the future. The two Calendar fields belong to the instance and every
 * formatShowTime call writes to them, so pipelines running at the same time on one repository
 * share them.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.rxandroid.ArticleService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ArticleRepository {

    /**
     * Holds the article's timestamp during formatShowTime and is reused for each article instead
     * of being created per call.
     */
    private Calendar articleCalendar;
    private Calendar nowCalendar;

    public ArticleRepository(){
        articleCalendar = Calendar.getInstance();
        // nowCalendar is set to the current time by each formatShowTime call.
        nowCalendar = Calendar.getInstance();
    }

    /**
     * Emits articles one at a time, so a reply holding three articles gives three onNext calls. A
     * reply that fails the check completes the stream with no items.
     */
    public Observable<Article> fetchArticle(String articleUnid){

        return ArticleService.getInstance().getArticle("get_article_by_unid", articleUnid)
                .filter(new Func1<HttpResult<List<Article>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Article>> listHttpResult) {
                        List<Article> as = listHttpResult.getData();
                        // Both the code and a non-null, non-empty list are checked here, so
                        // flatMap never gets a null list.
                        return listHttpResult.getCode() == 1
                                && as != null && as.size() > 0;
                    }
                })
                .flatMap(new Func1<HttpResult<List<Article>>, Observable<Article>>() {
                    @Override
                    public Observable<Article> call(HttpResult<List<Article>> listHttpResult) {
                        return Observable.from(listHttpResult.getData());
                    }
                })
                .doOnNext(new Action1<Article>() {
                    @Override
                    public void call(Article article) {
                        // Sets showTime before the article is delivered, so subscribers only see
                        // formatted articles.
                        formatShowTime(article);
                    }
                });
    }

    /**
     * Requests one page of a channel's articles. pageNumber is sent as decimal text, so 3 becomes
     * "3". Only the code is checked before map.
     */
    public Observable<List<Article>> fetchArticlesByChannel(String channelId, int pageNumber){

        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNumber", "" + pageNumber);

        return ArticleService.getInstance().getArticlesByChannel(params)
                .filter(new Func1<HttpResult<List<Article>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Article>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Article>>, List<Article>>() {
                    @Override
                    public List<Article> call(HttpResult<List<Article>> listHttpResult) {
                        List<Article> as = listHttpResult.getData();
                        // Formats in place: the list from the reply is returned as it is, with
                        // showTime set on each article.
                        for(Article a : as){
                            formatShowTime(a);
                        }
                        return as;
                    }
                });
    }

    /**
     * Emits one formatted list of at most five recent articles. A reply whose code is not 1, or
     * whose list is null or empty, completes without items.
     */
    public Observable<List<Article>> fetchRecentArticles(){
        return ArticleService.getInstance().getRecentArticles()
                .filter(new Func1<HttpResult<List<Article>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Article>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Article>>, List<Article>>() {
                    @Override
                    public List<Article> call(HttpResult<List<Article>> listHttpResult) {
                        return listHttpResult.getData();
                    }
                })
                .filter(new Func1<List<Article>, Boolean>() {
                    @Override
                    public Boolean call(List<Article> articles) {
                        return articles != null && articles.size() > 0;
                    }
                })
                .map(new Func1<List<Article>, List<Article>>() {
                    @Override
                    public List<Article> call(List<Article> articles) {
                        // keep at most the first five articles
                        List<Article> as = new ArrayList<>();
                        // Only the kept articles are formatted. With eight articles, indexes 0 to
                        // 4 are formatted and copied and the other three are dropped.
                        if(articles.size() > 5){
                            for(int i = 0; i < 5; i++){
                                Article article = articles.get(i);
                                formatShowTime(article);
                                as.add(article);
                            }
                        }else{
                            for(Article a : articles){
                                formatShowTime(a);
                            }
                            as.addAll(articles);
                        }
                        return as;
                    }
                });
    }

    /**
     * Same shape as fetchArticlesByChannel, but the page number is the only request argument.
     */
    public Observable<List<Article>> fetchArticlesPage(int pageNumber){
        return ArticleService.getInstance().getArticlesPage("" + pageNumber)
                .filter(new Func1<HttpResult<List<Article>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Article>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Article>>, List<Article>>() {
                    @Override
                    public List<Article> call(HttpResult<List<Article>> listHttpResult) {
                        List<Article> as = listHttpResult.getData();
                        for(Article a : as){
                            formatShowTime(a);
                        }
                        return as;
                    }
                });
    }

    /**
     * utcTime is read as milliseconds since the epoch. An empty value, text that Long.valueOf
     * cannot parse, or a time later than now each leave createTime as the display text.
     */
    private void formatShowTime(Article article){
        if(StringUtils.isEmpty(article.getUtcTime())){
            article.setShowTime(article.getCreateTime());
        }else{
            long time;
            try {
                // A parse failure is logged and createTime is used instead; the return skips the
                // interval steps.
                time = Long.valueOf(article.getUtcTime());
            } catch (Exception e) {
                e.printStackTrace();
                article.setShowTime(article.getCreateTime());
                return;
            }

            articleCalendar.setTimeInMillis(time);
            nowCalendar.setTimeInMillis(System.currentTimeMillis());

            // Counts whole seconds, and integer division truncates, so 1999 ms gives 1 second.
            long intervalSeconds = (nowCalendar.getTimeInMillis() - articleCalendar.getTimeInMillis()) / 1000;

            // A timestamp later than now shows the creation time instead of a negative count.
            if(intervalSeconds < 0){
                article.setShowTime(article.getCreateTime());
            }else{

                long result;
                String unit;

                // The largest unit that fits is chosen. For example, 90000 seconds is at least
                // 86400, so result is 90000/86400 = 1 with unit day ago. 7200 seconds gives 2 with
                // unit hour ago.
                if(intervalSeconds >= (60 * 60 * 24)){
                    result = intervalSeconds / 60 / 60 / 24;
                    unit = "day ago";
                }else if(intervalSeconds >= (60 * 60)){
                    result = intervalSeconds / (60 * 60);
                    unit = "hour ago";
                }else if(intervalSeconds >= 60){
                    result = intervalSeconds / 60;
                    unit = "minute ago";
                }else{
                    result = intervalSeconds;
                    unit = "second ago";
                }

                StringBuilder timeBuilder = new StringBuilder();
                timeBuilder.append(result);
                timeBuilder.append(" ");
                // The plural form is used only when result is greater than 1: 1 gives "1 day ago",
                // 2 gives "2 days ago", and 0 gives "0 second ago".
                timeBuilder.append(result > 1 ? unit.replace(" ago", "s ago") : unit);

                article.setShowTime(timeBuilder.toString());
            }
        }
    }
}
