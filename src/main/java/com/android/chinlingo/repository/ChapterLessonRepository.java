/*
 * Loads the lessons of one chapter from the server and replaces that chapter's stored lessons and
 * videos with them. The constructor reads the chapter row once. load sends all_lesson with the
 * chapter id, keeps replies with code 1, saves the list through saveLessons, and emits it only if
 * it is non-empty. saveLessons works on the chapter read at construction, so nothing is saved
 * unless that row existed when the repository was built.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.lesson.VideoTutorial;
import com.android.chinlingo.dao.CourseDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChapterLessonRepository implements DataSource<List<Lesson>> {

    private Dao<Chapter, String> chapterDao;
    private Dao<Lesson, String> lessonDao;
    private Dao<VideoTutorial, String> videoTutorialDao;
    private String chapterId;
    /**
     * Read once in the constructor and reused by every save. It is null if the row was missing or
     * the query failed.
     */
    private Chapter chapter;

    public ChapterLessonRepository(Context context, String chapterId){

        this.chapterId = chapterId;

        try {
            chapterDao = CourseDBHelper.getHelper(context).getDao(Chapter.class);
            lessonDao = CourseDBHelper.getHelper(context).getDao(Lesson.class);
            videoTutorialDao = CourseDBHelper.getHelper(context).getDao(VideoTutorial.class);

            chapter = chapterDao.queryForId(chapterId);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<List<Lesson>> load() {
        return ApiService.getInstance().getLessons(buildLessonParams())
                .filter(new Func1<HttpResult<List<Lesson>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Lesson>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Lesson>>, List<Lesson>>() {
                    @Override
                    public List<Lesson> call(HttpResult<List<Lesson>> listHttpResult) {
                        return listHttpResult.getData();
                    }
                })
                .doOnNext(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        // Saving runs before the emptiness filter, but saveLessons skips null or
                        // empty lists, so an empty reply leaves the stored lessons as they are.
                        saveLessons(lessons);
                    }
                })
                .filter(new Func1<List<Lesson>, Boolean>() {
                    @Override
                    public Boolean call(List<Lesson> lessons) {
                        return lessons != null && lessons.size() > 0;
                    }
                });
    }

    /**
     * Any exception in the transaction, including one caused by a null chapter, is caught and only
     * logged here, so load still emits the lessons.
     */
    private void saveLessons(final List<Lesson> lessons){
        if(lessons != null && lessons.size() > 0) {
            try {

                //save new lessons
                TransactionManager.callInTransaction(
                        chapterDao.getConnectionSource(), new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                //delete lesson if the chapter alrady exist
                                ForeignCollection<Lesson> ls = chapter.getLessonForOrm();

                                //删除视频和课程列表
                                if (ls != null && ls.size() > 0) {
                                    // Each old video is deleted before its lesson.
                                    for (Lesson oldLesson : ls) {
                                        // Videos and lessons are in separate tables, so each row
                                        // is deleted through its own Dao.
                                        videoTutorialDao.delete(oldLesson.getVideoTutorial());
                                        lessonDao.delete(oldLesson);
                                    }
                                    ls.clear();
                                }

                                // The old lessons and videos and the chapter row are deleted and
                                // re-created in one transaction. Any exception here rolls back to
                                // the old rows.
                                chapterDao.delete(chapter);
                                // The new videos are created here, inside the same transaction,
                                // before the chapter row is created again.
                                saveLessonsForChapter(chapter, lessons);
                                chapterDao.create(chapter);
                                return null;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every lesson must have a video tutorial. A null one throws here and rolls back the whole
     * transaction. Each video gets a link back to its lesson, and each lesson gets a link to the
     * chapter before it joins the new FOREIGN_LESSON collection.
     */
    private void saveLessonsForChapter(Chapter chapter, List<Lesson> lessons) throws SQLException{

        ForeignCollection<Lesson> ls  = chapterDao.getEmptyForeignCollection("FOREIGN_LESSON");

        for(Lesson lesson:lessons){
            lesson.getVideoTutorial().setLesson_id(lesson);
            videoTutorialDao.create(lesson.getVideoTutorial());//save video
            lesson.setChapter_id(chapter);
            ls.add(lesson);
        }

        chapter.setLessonForOrm(ls);
    }

    /**
     * Builds the request for load: action all_lesson and the chapter id given to the constructor.
     */
    public Map<String, String> buildLessonParams(){

        Map<String, String> params = new HashMap<>();
        params.put("act", "all_lesson");
        params.put("chapter_id", chapterId);

        return params;
    }
}
