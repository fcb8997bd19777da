/*
 * Shares text, a screenshot of the activity's root view or a screenshot of a given view through
 * Android's ACTION_SEND. The image paths render a bitmap with StaticMethod, save it to the media
 * store, and attach the returned content URI as EXTRA_STREAM. Text and images go through the same
 * target switch: a target code pins the intent to a fixed package and activity, and any other code
 * leaves it implicit. Each path ends by wrapping the intent in a chooser titled "分享" and starting
 * it from the caller's activity.
 */
package com.jalvavik.youcan.utils.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalvavik.youcan.utils.all.StaticMethod;

public class SendTool {


    /**
     * Target codes for the Type parameters; TYPE_ALL and any unknown value match no switch case,
     * so the intent stays implicit and the chooser lists every app that accepts it.
     */
    public final static int TYPE_ALL=0;
    public final static int TYPE_QQ=1;
    public final static int TYPE_WX=2;
    public final static int TYPE_PYQ=3;

//    页面类的分享
    public static void shareURL(Activity activity, int Type){
        // Both query values come from locals fixed at 0, so the URL always ends
        // "?createTim=0&passNum=0".
        long createTim = 0;
        int passNum =0;
        String URL="http://app.example/html5/ycanclock/index.html?createTim=" + String.valueOf(createTim) + "&passNum=" + passNum;
        shareText(activity,URL,Type);

    }

    //打开分享
    public static void shareText(Activity activity,String content, int Type){


        // A null content returns before any intent is built, so nothing is launched.
        if(content==null){ return ; }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 纯文本
        intent.putExtra(Intent.EXTRA_TEXT, content);

        switch (Type){
            case TYPE_WX:
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case TYPE_QQ:
                intent.setClassName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                break;
            case TYPE_PYQ:
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
        }

        // startActivity throws ActivityNotFoundException if no installed activity can take the
        // intent, for example when the pinned package is missing.
        Intent intentt = Intent.createChooser(intent, "分享");

        activity.startActivity(intentt);
    }


//    分享当前页面
public static void shareActivity(Activity activity,int Type){
    // A null capture returns early; no image is saved and no chooser is shown.
    Bitmap bitmap = StaticMethod.getViewBitmap(StaticMethod.getRootView(activity));
    if(bitmap==null){return;}

    int statusBarHeight = StaticMethod.getStatusBarHeight(activity);
    int widths = bitmap.getWidth();
    int heights =  bitmap.getHeight();
    // Origin (0,0) with the full width and height keeps the whole capture, unlike the view
    // overload, which trims the top.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, widths,heights);
    // Saves the bitmap as a new media store entry and returns its URI string, or null if the
    // insert fails; each share adds one more saved image.
    String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
    if(path==null){return;}
    Uri uri = Uri.parse(path);
    Intent shareIntent = new Intent();

    shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
    if(uri==null){return;}

    shareIntent.setType("image/*");//设置分享内容的类型
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容

    // Same target mapping as shareText, so changing a target's component means editing all four
    // switches.
    switch (Type){
        case TYPE_WX:
            shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            break;
        case TYPE_QQ:
            shareIntent.setClassName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
            break;
        case TYPE_PYQ:
            shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            break;
    }
    shareIntent = Intent.createChooser(shareIntent, "分享");
    activity.startActivity(shareIntent);

}


    public static void shareImage(Activity activity,int Type){
        // Only the three pinned targets take a screenshot; TYPE_ALL or any other code falls back
        // to sharing the fixed URL as text.
        if(TYPE_PYQ==Type||TYPE_WX==Type||TYPE_QQ==Type){
        }
        else {
            shareURL(activity,Type);
            return ;
        }

        Bitmap bitmap = StaticMethod.getViewBitmap(StaticMethod.getRootView(activity));
        if(bitmap==null){return;}

        int statusBarHeight = StaticMethod.getStatusBarHeight(activity);
        int widths = bitmap.getWidth();
        int heights = bitmap.getHeight();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, widths,heights);
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        if(path==null){return;}
        Uri uri = Uri.parse(path);
        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        if(uri==null){return;}

        shareIntent.setType("image/*");//设置分享内容的类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容

        switch (Type){
            case TYPE_WX:
                shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case TYPE_QQ:
                shareIntent.setClassName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                break;
            case TYPE_PYQ:
                shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
        }
        shareIntent = Intent.createChooser(shareIntent, "分享");
        activity.startActivity(shareIntent);

    }


    //分享指定View
    public static void shareImage(Activity activity,View view,int Type){
        Bitmap bitmap = StaticMethod.getViewBitmap(view);
        if(bitmap==null){return;}

        int statusBarHeight = StaticMethod.getStatusBarHeight(activity);
        int widths = bitmap.getWidth();
        int heights =  bitmap.getHeight();
        // Drops the top statusBarHeight rows: for a 1080x1920 capture and a 72-pixel bar, this
        // keeps rows 72 to 1919, a 1080x1848 image. createBitmap throws IllegalArgumentException
        // if the bar height is not below the bitmap height.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight ,widths,heights - statusBarHeight);
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        if(path==null){return;}
        Uri uri = Uri.parse(path);
        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        // This check runs after the image is already saved, so an early return here still leaves
        // the new media store entry in place.
        if(uri==null){return;}

        shareIntent.setType("image/*");//设置分享内容的类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容

        switch (Type){
            case TYPE_WX:
                shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case TYPE_QQ:
                shareIntent.setClassName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                break;
            case TYPE_PYQ:
                shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
        }
        // The chooser replaces shareIntent, so the started activity receives the original intent,
        // with its stream URI, as the chooser's target.
        shareIntent = Intent.createChooser(shareIntent, "分享");
        activity.startActivity(shareIntent);

    }



}
