/*
 * Saves profile fields and uploads a user's avatar, reporting to two callbacks fixed at
 * construction: resultView for the field save and photoView for the avatar. The avatar work runs
 * in two stages. A first Observable loads the picked image and writes it into app-private storage.
 * UploadSubscriber receives that stage's completion and only then subscribes the PhotoUploader
 * observable. A failure in the local save goes to photoView.onError, and the upload never starts.
 */
package com.android.chinlingo.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.repository.PhotoSaver;
import com.android.chinlingo.repository.PhotoUploader;
import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.PhotoUrl;
import com.android.chinlingo.view.DataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * saveProfileFields sends '#'-joined profile fields through PhotoSaver. uploadAvatarFile first
 * writes a JPEG copy of the avatar to app storage, then uploads it.
 */
public class AvatarPresenter {

    private DataCallback<PhotoUrl> photoView;
    /**
     * Created on the first completed local save and reused afterwards, so later uploads keep the
     * User it was first built with.
     */
    private DataSource<PhotoUrl> uploader;
    private Context context;
    private DataCallback<String> resultView;
    private PhotoSaver photoSaver;

    public AvatarPresenter(Context context, DataCallback<PhotoUrl> photoView, DataCallback<String> resultView) {
        this.context = context;
        this.photoView = photoView;
        this.resultView = resultView;
        photoSaver = new PhotoSaver(context);
    }

    public void saveProfileFields(User user, String fields, String values) {
        Observable<String> observable = photoSaver.save(user, fields, values);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<String>(resultView));
    }

    public void uploadAvatarFile(final User user, final String path) {
        // store the picked image locally first, the upload starts once that completes
        Observable observable = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The untyped argument is cast to Subscriber so saveFile can call it below.
                saveFile((Subscriber<? super Object>) o);
            }

            // An IOException from loadBitmap or from writing the file becomes onError.
            void saveFile(Subscriber<? super Object> subscriber) {
                try {
                    Uri uri = Uri.fromFile(new File(path));
                    Bitmap bitmap = BitmapUtils.loadBitmap(context, uri);
                    // Completes only when saveBitmap saved the copy.
                    if (saveBitmap(bitmap, user)) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IOException("the avatar could not be saved"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
        ApiService.getInstance().subscribe(observable, new UploadSubscriber(user));
    }

    /**
     * Writes to a file named after the user's unid plus ".jpg". MODE_PRIVATE without append
     * replaces any earlier copy for that user. The result is the boolean from compress at JPEG
     * quality 100. The finally block closes the stream even when compress throws.
     */
    private boolean saveBitmap(Bitmap bitmap, User user) throws IOException {
        FileOutputStream outputStream = context.openFileOutput(user.getUnid() + ".jpg",
                Context.MODE_PRIVATE);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } finally {
            outputStream.close();
        }

    }

    /**
     * Bridges the two stages. It does not override onStart, so photoView gets onStart only once
     * the upload observable starts.
     */
    class UploadSubscriber extends BaseSubscriber<Object> {

        private User user;

        public UploadSubscriber(User user) {
            this.user = user;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            photoView.onError(e.getMessage());
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            if (uploader == null) {
                uploader = new PhotoUploader(context, user);
            }
            // From here photoView gets the upload's start, PhotoUrl result, completion or error.
            Observable observable = uploader.load();
            ApiService.getInstance().subscribe(observable, new ViewSubscriber<PhotoUrl>(photoView));
        }
    }
}
