/*
 * Declares the view and presenter for spoken PK. The presenter uploads a file with its length and
 * time and commits result data as a string map. The view gets upload, commit or error callbacks.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.pk.entity.PronunciationPKEntity;

import java.io.File;
import java.util.Map;

/**
 * 口语Pk契约
 */

public interface PronunciationPkContract {

    interface PronunciationPkView extends BaseView{


        void onError(String msg);

        void uploadSuccess();


        void commitSuccess();

    }

    interface PronunciationPkPresenter extends Presenter{
        void commitPKData(Map<String,String> map);

        void pkFileUpload(PronunciationPKEntity chatVideoEntity, File file, long filelength, long filetime, final int type);
    }
}
