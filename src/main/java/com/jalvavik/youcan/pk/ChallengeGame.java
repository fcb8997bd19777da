/*
 * Lists arena contests, lets the user sign up for one, and opens the waiting screen once that
 * contest's question bank file is on local storage. afterCreate binds the adapter to the shared
 * items list and loads the list by POST. A row button tap stores its position in curr_index, which
 * the sign-up request, the navigation and the download all read later. An unsigned contest is
 * signed up first and then goes through the same file check as a signed one. A missing file leads
 * through confirmation dialogs to a download, and the user must tap again to enter.
 */
package com.jalvavik.youcan.pk;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

import java.io.File;
import java.util.ArrayList;

public class ChallengeGame extends JinyouBaseTActivity implements ChallengeGameAdapter.ChallengeGameListener{

    @BindView(R.id.pk_challenge_listview)
    ListView listView;
    private ChallengeGameAdapter adapter;
    /**
     * The adapter is built on this exact list, so updates clear and refill it in place and then
     * notify the adapter; assigning a new list would leave the adapter showing the old rows.
     */
    private ArrayList<ChallengeGameJson.ChallData> items = new ArrayList<>();
    /**
     * Position of the last tapped row; callbacks and dialogs read it when they run, not when they
     * were started, so they act on whichever row was tapped most recently.
     */
    private int curr_index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.pk_challenge_game;
    }

    @Override
    protected void afterCreate() {
        setTopText("竞技场");
        showTopBack();
        setTopBackground(R.color.top_level);
        adapter = new ChallengeGameAdapter(this, items);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        getGameList();
    }

    //获取比赛列表
    private void getGameList(){
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/contest/list", new ConnectListener(){

            @Override
            public ConnectList setParam(ConnectList param, int code) {
                param.putToken();
                return param;
            }

            @Override
            public void onResponse(String response, int code) {
                ChallengeGameJson json = ChallengeGameJson.getJsonObject(response);
                // Only a status of 1 replaces the list; a null parse result or any other status
                // leaves the current rows and shows no message.
                if(json != null && json.getStatus() == 1){
                    items.clear();
                    items.addAll(json.getData());
                    adapter.notifyDataSetChanged();

                    // A successful but empty result still clears the list before this toast is
                    // shown.
                    if(items.size() == 0){
                        showToast("暂无活动");
                    }
                }
            }
        });
    }

    @Override
    public void OnButtonClick(int index) {
        curr_index = index;
        // An isSign of 1 skips the sign-up request and goes straight to the file check.
        if(items.get(curr_index).getIsSign() == 1){
            jumpToChallWait();
        }else{
            joinGame();
        }
    }

    //报名比赛
    private void joinGame(){
        StaticMethod.showProgressDialog(this, "正在报名");
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/contest/sign", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList param, int code) {
                param.putToken();
                param.put("contestId", items.get(curr_index).getId().longValue());

                return param;
            }

            @Override
            public void onResponse(String response, int code) {
                // The progress dialog is hidden before parsing, so it closes on every outcome,
                // including the catch path.
                StaticMethod.hideProgressDialog();
                ConnectJson json = ConnectJson.getJsonObject(response);
                try {
                    // If json is null this call throws, and the catch shows the generic failure
                    // toast.
                    if (json.getStatus() == 1) {
                        showToast("报名成功");
                        // Marking the row as signed locally means a later tap takes the direct
                        // path in OnButtonClick instead of sending the sign-up again.
                        items.get(curr_index).setIsSign(1);
                        adapter.notifyDataSetChanged();
                        jumpToChallWait();
                    }else{
                        showToast(json.getError());
                    }

                } catch (Exception e) {
                    showToast("报名失败");
                }
            }
        });
    }

    //进入赛场，题库未下载时先提示下载
    private void jumpToChallWait(){
        final String res_url = items.get(curr_index).getResourceUrl();
        // Takes the text after the last slash, so a URL ending in "res/set01" gives "set01" and
        // the check below looks for jsonBookRoot + "raw/set01.7z"; with no slash, lastIndexOf
        // returns -1 and the whole URL is used as the name.
        final String res_file_name = res_url.substring(res_url.lastIndexOf('/') + 1);
        //如果该主题已下载
        File file = new File(StaticVariable.jsonBookRoot + "raw/" + res_file_name + ".7z");
        if (file.exists()) {
            Intent intent = new Intent(this, ChallengeWait.class);
            intent.putExtra("info", items.get(curr_index).toJson());
            intent.putExtra("chall_res_file", res_file_name);
            intent.putExtra("contestId", items.get(curr_index).getId());
            startActivity(intent);
        }else{
            new AlertDialog.Builder(this).setTitle("下载赛题")
                .setMessage("需要下载比赛题库。确定下载赛题并报名比赛？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On mobile data a second confirmation is needed before the download
                        // starts; on any other network it starts at once.
                        if(StaticMethod.isNetworkMobile(ChallengeGame.this)) {
                            new AlertDialog.Builder(ChallengeGame.this).setTitle("流量提醒")
                                    .setMessage("当前正处于移动网络环境下，下载将产生手机流量。继续下载赛题？")
                                    .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            downloadQuestionZip(res_file_name);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }else{
                            downloadQuestionZip(res_file_name);
                        }
                    }
                }).setNegativeButton("取消", null).show();
        }
    }

    private void downloadQuestionZip(String res_file_name){
        StaticMethod.DOWNZIP(items.get(curr_index).getResourceUrl(), this, "竞技场比赛题库", res_file_name, new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList param, int code) {
                return null;
            }

            @Override
            public void onResponse(String response, int code) {
                // A null response counts as a failed download. Success only refreshes the list and
                // does not open the waiting screen, so entering takes another tap, which repeats
                // the file check in jumpToChallWait.
                if (response == null) {
                    StaticMethod.showToast("题库下载失败");
                    return;
                }
                StaticMethod.showToast("题库下载成功");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
