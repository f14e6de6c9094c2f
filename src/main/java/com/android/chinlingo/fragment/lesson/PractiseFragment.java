/*
 * Runs one lesson's practice session. It reads a Lesson from the arguments, asks PracticePresenter
 * for its questions, and in onSuccess builds one PractiseView per question through PractiseFactory
 * and pages through them in a ViewPager. currentIndex, currentPractise and currentPractiseView
 * track the visible page and are moved together in onPageSelected, while updateButtons maps that
 * view's PractiseState onto the confirm and explain buttons. Confirm grades a chosen answer into
 * rightCount or wrongCount and opens an explanation popup, and after the last question a result
 * popup shows the score. The best right count is kept in the lesson's Progress and written through
 * LessonPresenter when the lesson changes or the fragment is destroyed.
 */
package com.android.chinlingo.fragment.lesson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.PhotoViewActivity;
import com.android.chinlingo.bean.course.Progress;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.bean.practice.PractiseFactory;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.adapter.OrderListPagerAdapter;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.executor.BackgroundExecutor;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.presenter.LessonPresenter;
import com.android.chinlingo.presenter.PracticePresenter;
import com.android.chinlingo.kitset.WeakHandler;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.practise.PractiseView;
import com.android.chinlingo.practise.PractiseState;
import com.android.chinlingo.practise.UserAnswer;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PractiseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, DataCallback<List<BasePractise>>
{
  @Bind(R.id.practice_network_error)
  ViewGroup practice_network_error;

  @Bind(R.id.viewpager)
  ViewPager viewPager;

  @Bind(R.id.practise_confirm)
  TextView practise_confirm;

  @Bind(R.id.practise_explain)
  TextView practise_explain;

  @Bind(R.id.practice_true_num)
  TextView practice_true_num;

  @Bind(R.id.practice_wrong_num)
  TextView practice_wrong_num;

  @Bind(R.id.practice_num)
  TextView practice_num;

  @Bind(R.id.practice_content)
  TextView practice_content;

  @Bind(R.id.practice_content_ly)
  View practice_content_anim;

  @Bind(R.id.practice_img)
  ImageView practice_img;

  @Bind(R.id.practice_audio)
  ImageView practice_audio;

  @Bind(R.id.progress)
  ProgressBar progress;

  /**
   * Made by createHandler; each message it handles ends in refreshPractiseState.
   */
  private Handler handler;

  private PracticePresenter presenter;

  private OrderListPagerAdapter adapter;

  private Lesson lesson;

  /**
   * Questions from the latest onSuccess; onPageSelected reads this list and practiseViews at the
   * same index, so the two must line up.
   */
  private List<BasePractise> practises = new ArrayList<BasePractise>();

  private List<PractiseView> practiseViews = new ArrayList<PractiseView>();

  private List<View> pageViews = new ArrayList<View>();

  private BasePractise currentPractise;

  private PractiseView currentPractiseView;

  private PopupWindow explainPopup;
  private PopupWindow resultPopup;

  private View resultView;
  private View resultMainView;

  private View rootView;

  private boolean lastAnswerCorrect = false;
  /**
   * True when the question text is clipped to 3 lines, false when it may show up to 10; tapping
   * the text flips it.
   */
  private boolean contentCollapsed;

  /**
   * currentIndex is the selected page; rightCount plus wrongCount counts graded questions, and
   * tryFinish compares that sum with practises.size().
   */
  private int currentIndex = 0;
  private int wrongCount = 0;
  private int rightCount = 0;

  /**
   * Stays null until loadProgress finds both a user and a lesson; saveExercises does nothing while
   * it is null.
   */
  private Progress lessonProgress;
  private LessonPresenter progressRepository;

  private View explainView;

  /**
   * Starts as getArguments() and is replaced by updateArguments; loadLesson reads the lesson from
   * it.
   */
  private Bundle arguments;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is kept across view recreation, so binding, setup and the first lesson request run
    // only once per fragment instance.
    if (rootView == null) {
      rootView = inflateView(inflater, R.layout.briritec_practise_main, container);
      // Binding comes first because setupViews and bindListeners use the bound views, and
      // initArguments must run before loadLesson, which reads arguments.
      ButterKnife.bind(this, rootView);
      initArguments();
      setupViews();
      bindListeners();
      loadLesson();
    }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Progress is loaded at most once per lesson. While there is no user or lesson it stays null
    // and is retried on the next resume.
    loadProgress();
  }

  @Override
  public void updateArguments(Bundle arguments) {
    super.updateArguments(arguments);
    // The old lesson keeps its best score; its counters, progress and pages are dropped before
    // the new lesson's questions are requested.
    saveExercises();
    // The old lesson's progress is saved before it is set to null; it can itself be null if none
    // was ever loaded.
    progressRepository.saveProgress(lessonProgress);
    lessonProgress = null;
    rightCount = 0;
    wrongCount = 0;
    currentIndex = 0;
    clearPages();
    this.arguments = arguments;
    loadLesson();
    loadProgress();
  }

  /**
   * Empties the page list and, when an adapter exists, tells it to refresh so the old lesson's
   * pages vanish before the new questions arrive.
   */
  private void clearPages() {
    pageViews.clear();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  protected void initArguments() {
    arguments = getArguments();
    progressRepository = new LessonPresenter(getActivity());
    createHandler();
  }

  /**
   * Depends on lesson, so it finds nothing until loadLesson has read one from the arguments.
   */
  private void loadProgress() {
    if (lessonProgress == null) {
      User user = AccountCenter.getInstance(context).getUser();
      if (user != null && lesson != null) {
        lessonProgress = progressRepository.getProgress(user, lesson);
      }
    }
  }

  /**
   * Pending callbacks and messages of an earlier handler are removed first, so nothing queued on
   * it runs after the swap.
   */
  protected void createHandler() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    handler = new MessageHandler(getActivity());
  }

  protected void setupViews() {
    // Keeps up to three pages on each side of the current one alive, separated by a 10 pixel
    // margin.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setPageMargin(10);
    // Confirm starts disabled, and the indicators start at 0 of 0 until questions load.
    practise_confirm.setEnabled(false);
    practice_num.setText(String.format(getString(R.string.common_page_indicator), 0, 0));
    practice_true_num.setText(String.format(getString(R.string.common_page_single_indicator), rightCount));
    practice_wrong_num.setText(String.format(getString(R.string.common_page_single_indicator), wrongCount));
    View fail = DialogUtils.createStatusView(context, null, DialogUtils.STATUS_NET_SLOW);
    fail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The retry view asks for questions again only when the network is connected; otherwise it
        // just shows a toast.
        if (NetworkUtils.isConnected(context)) {
          requestPractises();
        } else {
          ToastUtils.show(context, R.string.common_network_fail);
        }
      }
    });
    practice_network_error.addView(fail);
  }

  protected void bindListeners() {
    viewPager.addOnPageChangeListener(this);
    practice_audio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Both current fields are set only after questions have loaded, so taps before that do
        // nothing.
        if (currentPractiseView == null) {
          return;
        }
        if (currentPractise == null) {
          return;
        }
        // Each tap creates a new MediaPlayer off the main thread, and that player releases itself
        // on completion. MediaPlayer.create returns null when the audio cannot be prepared, and
        // then nothing plays.
        BackgroundExecutor.getInstance().execute(new Runnable() {
          @Override
          public void run() {
            Uri uri = Uri.parse(currentPractise.getQuestionAudio());
            MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);
            if (mediaPlayer != null) {
              mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                  mp.release();
                }
              });
              mediaPlayer.start();
            }
          }
        });
      }
    });
    practice_content.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (contentCollapsed) {
          expandQuestion();
        } else {
          collapseQuestion();
        }
      }
    });
  }

  /**
   * Without a lesson in the arguments, lesson becomes null, no presenter is made and nothing is
   * requested.
   */
  protected void loadLesson() {
    lesson = arguments.getParcelable("lesson");
    if (lesson != null) {
      presenter = new PracticePresenter(this, lesson.getId());
      requestPractises();
    }
  }

  @Override
  public void onComplete() {
    progress.setVisibility(View.GONE);
  }

  @Override
  public void onSuccess(List<BasePractise> result) {
    // With an empty result the pager is left as it was, which after updateArguments means no
    // pages.
    practises = result;
    practice_network_error.setVisibility(View.GONE);
    if (practises.size() > 0) {
      populatePager();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onError(String error) {
    // Shows the retry view; its click handler calls requestPractises again.
    if (practice_network_error != null) {
      practice_network_error.setVisibility(View.VISIBLE);
    }
    ToastUtils.show(getActivity(), R.string.common_connect_fail);
  }

  @OnClick(R.id.last_practise)
  void lastPractise() {
    // ViewPager clamps the index, so previous on the first page or next on the last page leaves
    // the page unchanged.
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  @OnClick(R.id.next_practise)
  void nextPractise() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
  }

  private void collapseQuestion() {
    practice_content.setMaxLines(3);
    practice_content.setEllipsize(TextUtils.TruncateAt.END);
    contentCollapsed = true;
  }

  private void expandQuestion() {
    practice_content.setMaxLines(10);
    practice_content.setEllipsize(null);
    contentCollapsed = false;
  }

  private void requestPractises() {
    presenter.loadPractises();
  }

  /**
   * Builds one page per question. PractiseFactory may return null, and such a question gets no
   * page. Each view's callback reruns updateButtons when the view reports a result.
   * currentPractiseView points at each new view during the loop so updateButtons has a view to
   * read, then both current fields are reset to the first question. The adapter is created once
   * and only notified after that.
   */
  private void populatePager() {
    pageViews.clear();
    if (practises != null) {
      int size = practises.size();
      practiseViews.clear();
      for (int i = 0; i < size; i++) {
        BasePractise practise = practises.get(i);
        View view = PractiseFactory.getPractiseView(context, practise.getPracticeType(), practise);
        if (view != null) {
          PractiseView practiseView = (PractiseView) view;
          practiseView.setCallback(new ResultCallback() {
            @Override
            public void onResult(Object object) {
              updateButtons();
            }
          });
          currentPractiseView = practiseView;
          practiseViews.add(practiseView);
          updateButtons();
          pageViews.add(view);
        }
      }
      // Needs at least one question and one built view; onSuccess only calls in with a non-empty
      // list.
      currentPractise = practises.get(0);
      currentPractiseView = practiseViews.get(0);
    }
    if (adapter == null) {
      adapter = new OrderListPagerAdapter<>(context, pageViews);
      viewPager.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    fadeOutQuestion();
  }

  /**
   * NO_CHOOSE shows a disabled Confirm and CHOOSE enables it. FINISHED hides Confirm and shows
   * Explain with the submit-all text. Any other state, such as SUBMITED, hides Confirm and shows
   * Explain with the next text. currentPractiseView must be set.
   */
  private void updateButtons() {
    PractiseState state = currentPractiseView.getState();
    if (state == PractiseState.NO_CHOOSE) {
      practise_explain.setVisibility(View.GONE);
      practise_confirm.setVisibility(View.VISIBLE);
      practise_confirm.setEnabled(false);
      practise_confirm.setText(R.string.common_button_confirm);
    } else if (state == PractiseState.CHOOSE) {
      practise_explain.setVisibility(View.GONE);
      practise_confirm.setVisibility(View.VISIBLE);
      practise_confirm.setEnabled(true);
      practise_confirm.setText(R.string.common_button_confirm);
    } else if (state == PractiseState.FINISHED) {
      practise_explain.setVisibility(View.VISIBLE);
      practise_confirm.setVisibility(View.GONE);
      practise_confirm.setEnabled(true);
      practise_confirm.setText(R.string.briritec_practise_submit_all);
    } else {
      practise_explain.setVisibility(View.VISIBLE);
      practise_confirm.setVisibility(View.GONE);
      practise_confirm.setEnabled(true);
      practise_confirm.setText(R.string.briritec_course_lesson_practice_next);
    }
  }

  /**
   * Updates the counters, then fades out the question block. Only when the fade ends does
   * displayCurrentQuestion swap in the new text and fade it back in. The thumbnail starts loading
   * at once, before the fade finishes.
   */
  private void fadeOutQuestion() {
    updateIndicators();
    Animation anim = AnimationUtils.loadAnimation(context, R.anim.practice_content_alpha_out);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        displayCurrentQuestion();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    ImageLoader.getInstance().displayImage(currentPractise.getQuestionThumb(), practice_img);
    practice_content_anim.startAnimation(anim);
  }

  /**
   * Counts matches that do not overlap by jumping past each hit. For "a $s b $s" and "$s" it finds
   * index 2, resumes at 4, finds 7, resumes at 9, gets -1 and returns 2.
   */
  private int countOccurrences(String string, String find) {
    int count = 0;
    int lastIndex = 0;
    while (lastIndex != -1) {
      lastIndex = string.indexOf(find, lastIndex);
      if (lastIndex != -1) {
        lastIndex += find.length();
        count++;
      }
    }
    return count;
  }

  private void updateIndicators() {
    int total = 0;
    if (practises != null) {
      total = practises.size();
    }
    // The page indicator is 1-based: currentIndex 0 with 5 questions shows position 1 of 5.
    practice_num.setText(String.format(getString(R.string.common_page_indicator), currentIndex + 1, total));
    practice_true_num.setText(String.format(getString(R.string.common_page_single_indicator), rightCount));
    practice_wrong_num.setText(String.format(getString(R.string.common_page_single_indicator), wrongCount));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // All three current fields move to the same index before the buttons and question are
    // refreshed.
    currentIndex = position;
    currentPractise = practises.get(currentIndex);
    currentPractiseView = practiseViews.get(currentIndex);
    updateButtons();
    fadeOutQuestion();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // The question is clipped as soon as a drag begins.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      collapseQuestion();
    }
  }

  class MessageHandler extends WeakHandler {

    public MessageHandler(Activity activity) {
      super(activity);
    }

    /**
     * Every message is handled the same way, whatever its what.
     */
    @Override
    public void onHandleMessage(Message msg) {
      refreshPractiseState();
    }
  }

  private void displayCurrentQuestion() {
    String question = currentPractise.getQuestion();
    // Each $s placeholder becomes a blank. "I %1$s to %2$s" counts 2, so String.format gets two
    // "____" values and yields "I ____ to ____".
    if (question.contains("$s")) {
      int total = countOccurrences(question, "$s");
      String[] params = new String[total];
      for (int i = 0; i < params.length; i++) {
        params[i] = "____";
      }
      question = String.format(question, params);
    }
    practice_content.setText(question);
    // Every question starts out collapsed when it is shown.
    collapseQuestion();
    if (StringUtils.isEmpty(currentPractise.getQuestionAudio())) {
      // INVISIBLE keeps the icon's space in the layout, unlike GONE.
      practice_audio.setVisibility(View.INVISIBLE);
    } else {
      practice_audio.setVisibility(View.VISIBLE);
    }
    String thumb = currentPractise.getQuestionThumb();
    if (StringUtils.isEmpty(thumb)) {
      practice_img.setVisibility(View.INVISIBLE);
    } else {
      ImageLoader.getInstance().displayImage(thumb, practice_img);
      practice_img.setVisibility(View.VISIBLE);
    }
    Animation anim = AnimationUtils.loadAnimation(context, R.anim.practice_content_alpha_in);
    practice_content_anim.startAnimation(anim);
  }

  /**
   * Click handler for the popup buttons, registered in showExplain and showResultPopup.
   * Explain-next moves one page forward or, on the last question, calls tryFinish. Redo restarts
   * the whole set.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.practice_explain_confirm:
        if (explainPopup != null) {
          explainPopup.dismiss();
        }
        break;
      case R.id.practice_explain_next:
        if (explainPopup != null) {
          explainPopup.dismiss();
        }
        if (currentIndex + 1 == practises.size()) {
          tryFinish();
        } else {
          viewPager.setCurrentItem(currentIndex + 1);
        }
        break;
      case R.id.practice_result_redo:
        restartPractise();
        break;
      case R.id.practice_result_next:
        if (resultPopup != null) {
          resultPopup.dismiss();
        }
        if (!StringUtils.isEmpty(lesson.getNextLesson())) {
        }
        break;
    }
  }

  /**
   * Acts on the current view's state. SUBMITED moves to the next page, or shows results on the
   * last one. CHOOSE grades the answer. FINISHED tries to finish. NO_CHOOSE does nothing, in line
   * with the disabled button.
   */
  @OnClick(R.id.practise_confirm)
  void confirm() {
    if (currentPractiseView.getState() == PractiseState.SUBMITED) {
      //it is the last to submit
      if (practises.size() == currentIndex + 1) {
        showResultPopup();
      } else {
        viewPager.setCurrentItem(currentIndex + 1);
      }
    } else if (currentPractiseView.getState() == PractiseState.CHOOSE) {
      // The state is SUBMITED before the answer is graded. On the last question it moves on to
      // FINISHED: with 5 questions, grading at currentIndex 4 sets FINISHED, so updateButtons
      // after the popup closes shows submit-all.
      currentPractiseView.setState(PractiseState.SUBMITED);
      UserAnswer answer = currentPractiseView.getUserAnswer();
      lastAnswerCorrect = currentPractise.isCorrect(answer);
      if (lastAnswerCorrect) {
        rightCount++;
      } else {
        wrongCount++;
      }
      updateIndicators();
      if (practises.size() == currentIndex + 1) {
        currentPractiseView.setState(PractiseState.FINISHED);
      }
      showExplain();
    } else if (currentPractiseView.getState() == PractiseState.FINISHED) {
      tryFinish();
    }
  }

  private void restartPractise() {
    if (resultPopup != null) {
      resultPopup.dismiss();
    }
    // Counters and views are reset. The adapter is dropped so populatePager builds a new one for
    // the reloaded questions. The finished round's score is kept first if it is the best.
    saveExercises();
    rightCount = 0;
    wrongCount = 0;
    currentIndex = 0;
    // The indicator reads 0 of 0 until the reloaded questions arrive through onSuccess.
    practice_num.setText(String.format(getString(R.string.common_page_indicator), 0, 0));
    practiseViews.clear();
    adapter = null;
    currentPractiseView = null;
    currentPractise = null;
    requestPractises();
  }

  @OnClick(R.id.practice_img)
  void showBigPic() {
    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
    intent.putExtra("photo", new String[]{ currentPractise.getQuestionThumb() });
    intent.putExtra("pos", 0);
    startActivity(intent);
  }

  private void tryFinish() {
    // Finishes only when every question has been graded. With 10 questions, 7 right and 2 wrong (9
    // < 10), Explain stays shown and a toast appears; at 10 graded the result popup opens.
    if (rightCount + wrongCount < practises.size()) {
      practise_explain.setVisibility(View.VISIBLE);
      practise_confirm.setVisibility(View.GONE);
      ToastUtils.show(getContext(), R.string.briritec_practise_complete);
    } else {
      showResultPopup();
    }
  }

  /**
   * The explain layout is inflated once and reused. Each call refills its text, sets the flag from
   * lastAnswerCorrect and sets the next label, then wraps it in a new popup shown at the bottom of
   * the screen.
   */
  @OnClick(R.id.practise_explain)
  void showExplain() {
    String explain = currentPractise.getExplain();
    if (explainView == null) {
      explainView = getActivity().getLayoutInflater().inflate(R.layout.include_lesson_practice_explain, null);
    }
    TextView explainTxt = (TextView) explainView.findViewById(R.id.practice_explain);
    ImageView resultFlag = (ImageView) explainView.findViewById(R.id.practice_result_flag);
    TextView confirm = (TextView) explainView.findViewById(R.id.practice_explain_confirm);
    TextView next = (TextView) explainView.findViewById(R.id.practice_explain_next);
    if (explainTxt != null) {
      explainTxt.setText(explain);
    }
    if (resultFlag != null) {
      resultFlag.setImageResource(lastAnswerCorrect ? R.drawable.practise_right : R.drawable.practise_wrong);
    }
    // On the last question the popup's next button reads "submit all" and finishes (see onClick).
    if (currentIndex + 1 == practises.size()) {
      next.setVisibility(View.VISIBLE);
      next.setText(R.string.briritec_practise_submit_all);
    } else {
      next.setVisibility(View.VISIBLE);
      next.setText(R.string.briritec_course_lesson_practice_next);
    }
    confirm.setOnClickListener(this);
    next.setOnClickListener(this);

    // The focusable popup takes touches. With a background drawable set, a touch outside it
    // dismisses it.
    explainPopup = new PopupWindow(explainView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
    explainPopup.setOutsideTouchable(true);
    explainPopup.setAnimationStyle(R.style.Pop_Animation);
    explainPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    // Every dismissal, from either button or an outside touch, reruns updateButtons so the bar
    // matches the state confirm just set.
    explainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        ScreenUtils.onPopupDismiss(getActivity());
        updateButtons();
      }
    });

    // Paired with onPopupDismiss in the dismiss listener above.
    ScreenUtils.onPopupShow(getActivity());
    explainPopup.showAtLocation(practise_confirm, Gravity.BOTTOM, 0, 0);
  }

  void showResultPopup() {
    // The result layout is inflated once. Each call refills titles, counts and percentage and
    // shows it in a full-screen popup.
    if (resultView == null) {
      resultView = getActivity().getLayoutInflater().inflate(R.layout.include_lesson_practice_result, null);
    }
    resultMainView = resultView.findViewById(R.id.result_main);
    ImageView icon = (ImageView) resultView.findViewById(R.id.practice_result_icon);
    TextView courseTitle = (TextView) resultView.findViewById(R.id.practice_course_title);
    TextView chapterTitle = (TextView) resultView.findViewById(R.id.practice_chapter_title);
    TextView rightResult = (TextView) resultView.findViewById(R.id.practice_right_result);
    TextView errorResult = (TextView) resultView.findViewById(R.id.practice_error_result);
    TextView rateResult = (TextView) resultView.findViewById(R.id.practice_rate_result);
    TextView redo = (TextView) resultView.findViewById(R.id.practice_result_redo);
    TextView next = (TextView) resultView.findViewById(R.id.practice_result_next);

    icon.setImageResource(resultIconFor(rightCount, practises.size()));
    courseTitle.setText(lesson.getCourseName());
    chapterTitle.setText(lesson.getChapterName());
    rightResult.setText(String.format(getString(R.string.briritec_practise_result_right), rightCount));
    errorResult.setText(String.format(getString(R.string.briritec_practise_result_wrong), wrongCount));
    rateResult.setText(String.format(getString(R.string.briritec_practise_result_rate), formatRate(rightCount, practises.size())));

    redo.setOnClickListener(this);
    next.setOnClickListener(this);

    resultPopup = new PopupWindow(resultView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
    resultPopup.setOutsideTouchable(true);
    resultPopup.setAnimationStyle(R.style.Pop_Animation);
    resultPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    resultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {

      }
    });
    resultPopup.showAtLocation(practise_confirm, Gravity.CENTER_VERTICAL, 0, 0);
  }

  /**
   * Keeps the best score. rightCount replaces the stored count only when it is higher: stored 6
   * with rightCount 4 keeps 6.
   */
  private void saveExercises() {
    if (lessonProgress != null) {
      if (rightCount > lessonProgress.getExercisesNum()) {
        lessonProgress.setExercisesNum(rightCount);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    saveExercises();
    progressRepository.saveProgress(lessonProgress);
  }

  /**
   * Uses a truncated integer percentage: 7 of 9 gives 700 / 9 = 77, the copper icon. Below 60 is
   * lazy, 60 to 79 copper, 80 to 98 silver and 99 or more gold, so with fewer than 100 questions
   * only a full score reaches gold.
   */
  private int resultIconFor(int rightCount, int total) {
    int rate = rightCount * 100 / total;
    return rate < 60 ? R.drawable.practise_lazy : (rate < 80 ? R.drawable.practise_copper : (rate < 99 ? R.drawable.practise_silver : R.drawable.practise_gold));
  }

  private String formatRate(int rightCount, int total) {
    // The "0%" pattern multiplies by 100 and rounds to a whole percent, so 7 of 9 (0.777…) prints
    // as 78%.
    double rate = rightCount * 1.0 / total;
    DecimalFormat df = new DecimalFormat("0%");//格式化小数
    return df.format(rate);
  }

  /**
   * Reached from MessageHandler; it only refreshes the buttons.
   */
  private void refreshPractiseState() {
    updateButtons();
  }
}
