/*
 * Static helpers that load images into ImageViews through the app's generated Glide entry point,
 * GlideApp, always center-cropped. Avatars come from a url with the default user icon as both
 * placeholder and error image. Question, challenge and spelling images are turned into paths under
 * FileTool.getBaseSavePath. Most loaders first ask checkDestory and start no request for a
 * finishing Activity, but loadHeadImage and loadHeadImageShouldReplace skip that check.
 */
package com.jalvavik.youcan.loader.imageloader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.tools.FileTool;

public class ImageLoader {

    public static void loadHeadImage(Context context, String url,
                                     ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_userdef)
                .error(R.mipmap.icon_userdef)
                .centerCrop()
                .into(imageView);

    }

    public static void loadHeadImageShouldReplace(Context context, String url,
                                                  ImageView imageView) {

        // Only urls containing the server directory prefix are rewritten to the media host and
        // loaded; any other url, empty or not, leaves iconPath empty, so the request carries no
        // image address.
        String iconPath = "";
        if (!TextUtils.isEmpty(url)&&url.contains("/opt/nginx/yxvue/dist"))
            iconPath = url.replace("/opt/nginx/yxvue/dist","http://media.example");

        loadHeadImage(context, iconPath, imageView);

    }

    public static void loadQuetionImageShouldReplace(Context context, String url,
                                                  ImageView imageView) {

        // Unlike the head-image variant, any url is passed on, with the prefix replaced if
        // present, and then treated as a path under the books folder.
        String iconPath = url.replace("/opt/nginx/yxvue/dist","http://media.example");

        loadQuetionImage(context, iconPath, imageView);

    }


    public static void loadQuetionImage(Context context,
                                        String faceUrl, ImageView mineFaceIv) {
        if (checkDestory(context)) return;
        // For example faceUrl "12/a.jpg" gives the books save path + "/12/a.jpg"; an empty value
        // loads nothing.
        if (!TextUtils.isEmpty(faceUrl)) {
            String qDImageUrl = FileTool.getBaseSavePath("books")
                    + "/" + faceUrl;
            GlideApp.with(context).load(qDImageUrl).centerCrop()
                    .into(mineFaceIv);
        }
    }

    /**
     * Challenge question image: faceUrl is relative to the "book" folder, where the challenge
     * question zips are unpacked; an empty value loads nothing.
     */
    public static void loadChallQuetionImage(Context context,
                                             String faceUrl, ImageView imageView) {
        if (checkDestory(context)) return;
        if (!TextUtils.isEmpty(faceUrl)) {
            String qDImageUrl = FileTool.getBaseSavePath("book")
                    + "/" + faceUrl;
            GlideApp.with(context).load(qDImageUrl).centerCrop()
                    .into(imageView);
        }
    }

    /*
     * 加载本地的试题图片
     */
    public static void loadQuestionImage(Context context, long bookId, long imageId, ImageView questionIv) {
        // String.valueOf turns the numeric id into text so both overloads share one path format.
        loadQuestionImage(context, bookId, String.valueOf(imageId), questionIv);
    }

    /*
     * 加载本地的试题图片
     */
    public static void loadQuestionImage(Context context, long bookId, String imageId, ImageView questionIv) {
        // Builds books save path/bookId/images/imageId.jpg, e.g. bookId 7 and imageId "42" give
        // .../7/images/42.jpg, so imageId must not carry an extension; there is no empty check
        // here.
        if (checkDestory(context)) return;
        String qDImageUrl = FileTool.getBaseSavePath("books")
                + "/"
                + bookId + "/"
                + "images"
                + "/"
                + imageId
                + ".jpg";
        GlideApp.with(context).load(qDImageUrl).centerCrop()
                .into(questionIv);

    }

    /*
     * 拼词加载本地的图片
     */
    public static void loadSpellShowImage(Context context,
                                          String faceUrl, ImageView mineFaceIv) {
        if (checkDestory(context)) return;
        if (!TextUtils.isEmpty(faceUrl)) {

            // Every "spelling/books" segment is removed and the rest is appended with no added
            // slash, e.g. "spelling/books/5/a.jpg" becomes books save path + "/5/a.jpg".
            String relativeUrl = faceUrl.replace("spelling/books", "");
            String qDImageUrl = FileTool.getBaseSavePath("books")
                    + relativeUrl;
            GlideApp.with(context).load(qDImageUrl).centerCrop()
                    .into(mineFaceIv);
        }
    }

    public static void loadImage(Context context, String imageUrl,
                                 ImageView imageView) {
        // Loads the url exactly as given; an empty value starts no request.
        if (checkDestory(context)) return;
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(context).load(imageUrl).centerCrop()
                    .into(imageView);
        }
    }

    public static void loadLocalImage(Context context, String url, ImageView imageView) {
        // Unlike loadImage, an empty or null url still reaches Glide.
        if (checkDestory(context)) return;
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * True only for an Activity that is finishing; any other Context, such as the application,
     * lets the load go ahead.
     */
    private static boolean checkDestory(Context context) {
        if (context instanceof Activity) return ((Activity) context).isFinishing();
        return false;
    }

    public static void clearRamCache(Context context) {
        // The disk cache is untouched; Glide expects clearMemory to run on the main thread.
        GlideApp.get(context).clearMemory();
    }
}
