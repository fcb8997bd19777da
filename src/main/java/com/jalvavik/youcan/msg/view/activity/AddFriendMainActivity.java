/*
 * Entry screen offering four ways to find a friend: plain search, picking a phone contact,
 * scanning a QR code and showing one's own code. Search, a picked contact and an EventBus
 * CommonEvent with key 2 all start AddFriendActivity in non-invite mode with a "username" extra,
 * and a non-empty name makes that screen search at once. A scan result goes straight to
 * FriendAddDetailActivity instead. Camera access is requested through EasyPermissions, and the
 * activity stays registered on the default EventBus from afterCreate until onDestroy.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.event.CommonEvent;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.ui.mine.MyQRCodeActivity;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddFriendMainActivity extends BaseToolbarActivity  implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final int RC_CAMERA_PERM = 122;


    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.ll_my_qr)
    LinearLayout ll_my_qr;
    private AddFriendMainActivity mContext;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_friend_add_main;
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @Override
    protected void afterCreate() {
        mContext = this;
        setTitle("添加好友");
        showBack();
        initClick();
        EventBus.getDefault().register(this);
    }

    private void initClick() {
        ll_search.setOnClickListener(v -> {
            Intent intent = new Intent(this,AddFriendActivity.class);
            intent.putExtra("enableQQ",false);
            // An empty name makes AddFriendActivity open without searching.
            intent.putExtra("username","");
            startActivity(intent);
        });
        ll_contacts.setOnClickListener(v -> {
            // Asks for a single phone-number item from the contacts; the picked item comes back
            // through onActivityResult.
            Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
            intents.setType("vnd.android.cursor.item/phone_v2");
            startActivityForResult(intents, 1);
        });
        ll_scan.setOnClickListener(v -> scanQRCode());
        ll_my_qr.setOnClickListener(v -> startActivity(new Intent(this,MyQRCodeActivity.class)));
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void scanQRCode() {
        // Without the permission, the rationale request is shown instead and scanning waits for
        // the grant.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            Resources res = getResources();
            int scanSideColor = res.getColor(R.color.scan_side);
            int scanPartialColor = res.getColor(R.color.scan_partial);
            int scanMiddleColor = res.getColor(R.color.scan_middle);
            int scanLineColor = res.getColor(R.color.corner);
            int boundColor = res.getColor(R.color.box_line);
            // These three colors make the gradient of the scan line; the corner and border colors
            // are set separately.
            List<Integer> colors = Arrays.asList(scanSideColor, scanPartialColor, scanMiddleColor);

            Scanner.with(this)

                    .setBorderColor(boundColor)//边框颜色
                    .setCornerColor(scanLineColor)//四个角的颜色
                    .setScanLineColors(colors)//线条颜色的渐变色

                    .setScanMode(0)
                    .setOnScanResultDelegate((result, barcodeFormat) -> {
                        // An empty result shows an error toast. Any other text is taken as the
                        // friend's account and opened with friendGroup 0.
                        if (result.equals("")) {
                            Toast.makeText(AddFriendMainActivity.this, "扫描错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(this, FriendAddDetailActivity.class);
                            intent.putExtra("friendAccount",result);
                            intent.putExtra("friendGroup",0);
                            startActivity(intent);
                        }
                    })
                    .start();


        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_scan),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        // Only key 2 is acted on, and its value becomes the name to search.
        if (event.getKey() == 2) {
            String value = event.getValue();
            Intent intent = new Intent(this,AddFriendActivity.class);
            intent.putExtra("enableQQ",false);
            intent.putExtra("username",value);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to the destroyed activity and stops
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data or no URI, and both cases end here without a message.
        if (data == null)
            return;
        Uri uris = data.getData();
        if (uris == null)
            return;
        // NUMBER is the first column of the projection. The loop keeps the first non-empty number,
        // and with no rows contactNumber stays "" and the toast below is shown.
        Cursor cursors = getContentResolver().query(uris, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String contactNumber = "";
        while (cursors.moveToNext()) {
            contactNumber = cursors.getString(0);
            if (!TextUtils.isEmpty(contactNumber)){
                break;
            }
        }
        cursors.close();

        if (TextUtils.isEmpty(contactNumber)) {
            StaticMethod.showToast("此联系人的电话为空");
            return;
        }
        // Strips dashes and spaces, so "12-34 56" is searched as "123456".
        contactNumber = contactNumber.replaceAll("-", "");
        contactNumber = contactNumber.replaceAll(" ", "");
        Intent intent = new Intent(this,AddFriendActivity.class);
        intent.putExtra("enableQQ",false);
        intent.putExtra("username",contactNumber);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks above and the annotated
        // scanQRCode.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
