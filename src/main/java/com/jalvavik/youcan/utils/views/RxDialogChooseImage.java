/*
 * A dialog with camera, album and cancel buttons for picking an avatar. The camera button hands
 * over to the ConfirmDialogInterface that the host sets, and the album button starts the system
 * picker from the fragment with request code 5002. Every button closes the dialog afterwards.
 */
package com.jalvavik.youcan.utils.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.jalvavik.youcan.R;

/**
 * 选择头像图片的对话框：拍照交给 ConfirmDialogInterface（宿主打开相机），
 * 相册用 GET_IMAGE_FROM_PHONE（5002）打开系统相册，结果回到宿主的 onActivityResult。
 */
public class RxDialogChooseImage extends Dialog {

    public static final int GET_IMAGE_FROM_PHONE = 5002;

    public enum LayoutType {
        TITLE
    }

    private ConfirmDialogInterface confirmDialogInterface;

    public RxDialogChooseImage(final Fragment fragment, LayoutType layoutType) {
        super(fragment.requireContext());
        // init sets the content view, so it has to run before the button lookups below.
        init();
        findViewById(R.id.rx_dialog_choose_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no interface set, the camera button only closes the dialog.
                if (confirmDialogInterface != null) {
                    confirmDialogInterface.onFragmentConfirmClickListener();
                }
                cancel();
            }
        });
        findViewById(R.id.rx_dialog_choose_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started through the fragment, so the picked image's uri arrives in
                // that fragment's onActivityResult.
                fragment.startActivityForResult(albumIntent(), GET_IMAGE_FROM_PHONE);
                cancel();
            }
        });
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rx_dialog_choose_image);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.rx_dialog_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private static Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public void setConfirmDialogInterface(ConfirmDialogInterface confirmDialogInterface) {
        this.confirmDialogInterface = confirmDialogInterface;
    }
}
