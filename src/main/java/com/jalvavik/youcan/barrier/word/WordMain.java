/*
 * Activity that lays out the current textbook's word barriers as a pager, with eight passes per
 * page, dot indicators and previous/next arrows. On create it checks the book data held in
 * StaticVariable, picks a display name, sizes the pages and sends a request that stores video and
 * pairing flags. On each resume it recounts passed barriers, distinct words and diamonds, decides
 * whether a review slot is inserted, and rebuilds the adapter at the page of the first unpassed
 * pass. Item clicks map a pager slot back to a pass index, allowing for the review slot, and
 * launch DoBarrier. The static goToBeforeTest helpers start the test or challenge flow.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.barrier.json.JsonBookInfo;
import com.jalvavik.youcan.barrier.json.UploadBarrierInfoBean;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.start.InfoUpdate;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.ReviewTool;
import com.jalvavik.youcan.utils.tools.TopbarTool;

import common.sys.SharePreferenceUtils;
import common.sys.SysDBUtils;

import java.util.ArrayList;
import java.util.List;

public class WordMain extends JinyouBaseActivity implements WordMainPageView.WordPageListener, ViewPager.OnPageChangeListener {
    /**
     * Index in the book's pass list where a review slot is inserted, or -1 when there is none. It
     * is static, so the value outlives this activity instance, and it is recomputed on every
     * resume.
     */
    public static int review_index = -1;
    /**
     * Pass id found at review_index; it is left unchanged when no review slot is chosen.
     */
    public static Long review_id = -1L;

    @BindView(R.id.word_main_pager)
    ViewPager wordMainPager;
    @BindView(R.id.word_tv_curr_book)
    TextView wordTvCurrBook;
    @BindView(R.id.word_ll_page)
    LinearLayout wordLayoutPage;
    @BindView(R.id.word_btn_pre)
    ImageButton wordBtnPre;
    @BindView(R.id.word_btn_next)
    ImageButton wordBtnNext;
    @BindView(R.id.word_iv_before)
    ImageView wordIvBefore;
    @BindView(R.id.word_tv_before)
    TextView wordTvBefore;
    @BindView(R.id.word_tv_word)
    TextView wordTvWord;
    @BindView(R.id.word_tv_diamond)
    TextView wordTvDiamond;

    /**
     * Rebuilt on each updateCurrentPage so the pages reflect the latest barrier state.
     */
    private WordMainPageAdapter pageAdapter;
    /**
     * Dot currently drawn as selected, kept so updatePagerCircle can revert it before selecting
     * another.
     */
    private View currCircleView = null;
    private int pageCount = 0;
    private int currPage = 0;
    /**
     * -1 means the counts must be recomputed; onResume sets it, so every return to this screen
     * recounts.
     */
    private int curr_word_count = -1;
    private int curr_dia_count = 0;
    /**
     * Number of leading passes, counted from the start of the book, that are passed in order. It
     * is also the index of the first unpassed pass and picks the page to open.
     */
    private int curr_bar_index = 0;

    SharePreferenceUtils sharePreferenceUtils = null;

    @Override
    protected int getLayoutId() {
        return R.layout.bar_word_main;
    }

    @Override
    protected void afterCreate() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        InfoUpdate.updateBarrierInfo(this);
        getBookInfo();
        TopbarTool.hideSystemStatusBar(this, true);
        if (StaticVariable.jsonBook == null || StaticVariable.jsonBook.getDatas() == null) {
            StaticMethod.showToast("教材加载未成功,请重启应用");
            finish();
        } else {
            String bookName = "";
            if (StaticVariable.bookInfo != null) {
                bookName = StaticVariable.bookInfo.getBookName();
            }
            // Falls back to the book data's own name when the info name is empty or equals that
            // placeholder label.
            if (TextUtils.isEmpty(bookName) || "教材大小".equals(bookName)) {
                bookName = StaticVariable.jsonBook.getBookName();
            }

            wordTvCurrBook.setText("当前教材：" + bookName);
            currPage = 0;
            wordMainPager.addOnPageChangeListener(this);

            // Eight passes per page, rounded up: 8 passes give 7/8+1 = 1 page and 9 give 8/8+1 =
            // 2. Zero passes give -1/8+1 = 1, because Java integer division truncates toward zero.
            pageCount = (StaticVariable.jsonBook.getDatas().size() - 1) / 8 + 1;
            if (pageCount == 0) pageCount = 1;

            initPagerCircle(pageCount);
        }
    }

    private void initPreviousItem() {
        if (StaticVariable.wordBarrier == null) return;
        if (StaticVariable.jsonBook == null) return;

        // -1 means there is no earlier score, so the score label is hidden.
        int bef_score = WordMainSave.getBeforeScore(StaticVariable.bookType);
        if (bef_score == -1) {
            wordTvBefore.setVisibility(View.GONE);
        } else {
            wordTvBefore.setVisibility(View.VISIBLE);
            wordTvBefore.setText("得分：" + bef_score);
            wordIvBefore.setImageResource(R.drawable.btn_test_reset);
        }

        //获得教材中单词的数目
        if (curr_word_count == -1) {
            getCurrentWordCount();
        }
        // Shown as words in passed passes over the book's word count, and diamonds earned over
        // three times the pass count; for example, 10 passes give a denominator of 30.
        String word_text = curr_word_count + "/" + StaticVariable.jsonBook.getCounts();
        String dia_text = curr_dia_count + "/" + StaticVariable.jsonBook.getPasses() * 3;
        wordTvWord.setText(word_text);
        wordTvDiamond.setText(dia_text);

        initReviewItems();
        if(review_index != -1){
            // With a review slot the list has one extra entry, so pages are sized for size+1
            // items: 8 passes then need 8/8+1 = 2 pages instead of 1. The dots are rebuilt only
            // when the page count changes.
            int temp_page_count = (StaticVariable.jsonBook.getDatas().size() - 1 + 1) / 8 + 1;
            if (temp_page_count == 0) temp_page_count = 1;
            if(temp_page_count != pageCount){
                pageCount = temp_page_count;
                initPagerCircle(pageCount);
            }
        }
        // Opens the page that holds the first unpassed pass; for example, 10 leading passed passes
        // put it at index 10, which is page 1.
        if(curr_bar_index >= 0){
            currPage = curr_bar_index / 8;
        }
        StaticMethod.showLog(curr_bar_index + "--------");
        updateCurrentPage();
    }

    /**
     * Walks the passes in book order and stops at the first one with no save record or not marked
     * passed, so passes after that gap are not counted. Word ids go into a list that skips
     * duplicates, because the same word can appear in several passes.
     */
    private void getCurrentWordCount() {
        curr_dia_count = 0;
        curr_word_count = 0;
        if (StaticVariable.wordBarrier == null) return;
        if (StaticVariable.jsonBook == null) return;
        List<Long> wordidlist = new ArrayList<>();
        int tempsize = StaticVariable.jsonBook.getDatas().size();
        for (int i = 0; i < tempsize; i++) {
            JsonBook.PassData passdata = StaticVariable.jsonBook.getDatas().get(i);

            WordMainSaveItem.BarrierSaveItem tempsaveitem = StaticVariable.wordBarrier.getBarrier(passdata.getPassId());
            if (tempsaveitem != null && tempsaveitem.isPass()) {
                // After the loop this equals the number of passed passes before the first gap.
                curr_bar_index = i + 1;
            } else {
                break;
            }
            curr_dia_count += tempsaveitem.getBarrierDiamond();
            //统计已通过关卡中的单词
            for (int j = 0; j < passdata.getData().size(); j++) {
                Long tempid = passdata.getData().get(j).getWordId();
                if (!wordidlist.contains(tempid)) wordidlist.add(tempid);
            }
        }
        curr_word_count = wordidlist.size();
    }

    private void initReviewItems() {
        if (StaticVariable.jsonBook == null) return;

        review_index = getReviewIndex();
        if(review_index != -1) review_id = StaticVariable.jsonBook.getDatas().get(review_index).getPassId();
    }

    /**
     * No review slot is offered until ReviewTool reports at least 9 reviews. Otherwise the first
     * pass whose record is missing or not passed gets the slot, and -1 is returned when all are
     * passed.
     */
    private int getReviewIndex() {
        if (StaticVariable.jsonBook == null) return -1;
        if (ReviewTool.getReviewsCount() < 9) return -1;
        for(int i = 0;i < StaticVariable.jsonBook.getDatas().size();i++){
            Long bar_id = StaticVariable.jsonBook.getDatas().get(i).getPassId();
            WordMainSaveItem.BarrierSaveItem saveItem = StaticVariable.wordBarrier.getBarrier(bar_id);
            if(saveItem == null) return i;
            else if(!saveItem.isPass()) return i;
        }
        return -1;
    }

    //页面更新的入口
    private void updateCurrentPage() {

        //----更新最后一个pass关的流程 防止没有保存的情况
        updateLastBarrierInfo();

        //----更新当前的按钮信息
        updatePagerCircle(currPage);

        updateArrow(currPage);

        // Barrier flags are patched first, then the dots and arrows are set, and the adapter is
        // created last so its pages read the patched state.
        pageAdapter = new WordMainPageAdapter(this, pageCount);
        wordMainPager.setAdapter(pageAdapter);
        wordMainPager.setCurrentItem(currPage);
    }

    /**
     * Reapplies pass results that may not yet be in the barrier records. It first applies the last
     * passed id stored per book in bookLastPass, then each not-yet-uploaded result in the local
     * database for the current user.
     */
    private void updateLastBarrierInfo() {
        if (StaticVariable.wordBarrier == null) return;
        if (StaticVariable.wordBarrier.getBarriers() == null) return;
        if (StaticVariable.wordBarrier.getBarriers().size() < 1) return;


        String temp_bar_str = StaticVariable.bookLastPass.get("" + StaticVariable.jsonBook.getBook());
        if (!TextUtils.isEmpty(temp_bar_str)) {
            // A non-numeric id, or an id with no barrier record, throws here and is ignored,
            // leaving the records as they were.
            try {
                Long temp_bar_id = Long.parseLong(temp_bar_str);
                StaticVariable.wordBarrier.getBarrier(temp_bar_id).setPass(true);
            } catch (Exception e) {

            }
        }
        String user_name = ServerURL.getUserName();
        List<UploadBarrierInfoBean> barrierInfoBeans = SysDBUtils.getInstance().getNotUploadBarrierInfoList(user_name);
        if(barrierInfoBeans == null || barrierInfoBeans.size() <= 0) return;
        for(int i = 0;i < barrierInfoBeans.size();i++){
            if(barrierInfoBeans.get(i) != null){
                try {
                    // A pass counts as passed only when its stored diamond count is above zero;
                    // for example, "0" marks it unpassed with 0 diamonds. A parse error skips only
                    // that record, because the catch is inside the loop.
                    Integer diamondCount = Integer.parseInt(barrierInfoBeans.get(i).getDiaCount());
                    StaticVariable.wordBarrier.getBarrier(Long.parseLong(barrierInfoBeans.get(i).getPassId())).setPass(diamondCount > 0);
                    StaticVariable.wordBarrier.getBarrier(Long.parseLong(barrierInfoBeans.get(i).getPassId())).setBarrierDiamond(diamondCount);
                }catch (Exception e){

                }
            }
        }
    }

    //初始化底部小圆点
    private void initPagerCircle(int count) {
        // Rebuilds every dot as a 10dp square button with 5dp side margins, and the first dot
        // starts selected.
        wordLayoutPage.removeAllViews();

        for (int i = 0; i < count; i++) {
            Button tempBtn = new Button(this);

            LinearLayout.LayoutParams tempparam = new LinearLayout.LayoutParams(StaticMethod.dipTopx(this, 10), StaticMethod.dipTopx(this, 10));
            tempparam.leftMargin = StaticMethod.dipTopx(this, 5);
            tempparam.rightMargin = StaticMethod.dipTopx(this, 5);
            tempBtn.setLayoutParams(tempparam);
            tempBtn.setBackgroundResource(R.drawable.barrier_icon_normal);
            wordLayoutPage.addView(tempBtn);
        }
        currCircleView = wordLayoutPage.getChildAt(0);
        if (currCircleView != null) currCircleView.setBackgroundResource(R.drawable.barrier_icon_selected);
    }

    private void updatePagerCircle(int page_index) {
        if (currCircleView != null) currCircleView.setBackgroundResource(R.drawable.barrier_icon_normal);

        // getChildAt returns null for an index with no dot, and then no dot is selected.
        currCircleView = wordLayoutPage.getChildAt(page_index);
        if (currCircleView != null) currCircleView.setBackgroundResource(R.drawable.barrier_icon_selected);
    }

    private void updateArrow(int page_num) {
        // The previous arrow's image changes on the first page and the next arrow's on the last
        // page; with a single page both apply.
        if (page_num == 0) {
            wordBtnPre.setImageResource(R.drawable.barrier_icon_pre);
        } else {
            wordBtnPre.setImageResource(R.drawable.barrier_icon_next_light);
        }

        if (page_num == pageCount - 1) {
            wordBtnNext.setImageResource(R.drawable.barrier_icon_pre_noamal);
        } else {
            wordBtnNext.setImageResource(R.drawable.barrier_icon_next);
        }
    }

    /**
     * The listed ids are dispatched by the switch below; an id without a case does nothing.
     */
    @OnClick({2131231054, 2131232005, 2131232002, 2131231929, 2131231928, 2131231926, 2131231927})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.fl_word_btn_back_container:
                finish();
                break;
            case R.id.word_btn_pre:
                gotoLastPage();
                break;
            case R.id.word_btn_next:
                gotoNextPage();
                break;
            case R.id.word_tv_before:
            case R.id.word_iv_before:
                goToBeforeTest(this);
                break;
            default:
                break;
        }
    }

    /**
     * Both step methods stop at the page bounds. The pager then calls onPageSelected, which
     * updates the dots and arrows.
     */
    private void gotoLastPage() {
        if (currPage <= 0) return;

        currPage--;
        wordMainPager.setCurrentItem(currPage, true);
    }

    private void gotoNextPage() {
        if (currPage >= pageCount - 1) return;

        currPage++;
        wordMainPager.setCurrentItem(currPage, true);
    }

    @Override
    public void OnPageItemClick(WordMainItem temp_item, int page_index, int item_index) {
        // page_index*8+item_index is the absolute slot on the pager. A review slot (pass type -5)
        // is launched by that slot number, and a locked item only shows a toast.
        if (temp_item.getPassType() == -5) {
            gotoReviewBarrier(page_index * 8 + item_index);
            return;
        }
        if (temp_item.isLocked()) {
            StaticMethod.showToast("关卡尚未解锁");
            return;
        }

        // When a review slot sits before the clicked slot, every later slot is shifted by one, so
        // one is subtracted to get the pass index. With review_index 5: page 0 slot 7 maps to pass
        // 6, slot 3 stays 3, and page 1 slot 2 (slot 10) maps to 9. The page tests use currPage,
        // the page the pager shows.
        int sub_offset = 0;
        if(review_index != -1){
            if(review_index < (currPage+1) * 8){
                if(review_index < currPage * 8 || review_index >= (currPage + 1) * 8){
                    sub_offset = -1;
                }else {
                    if((page_index * 8 + item_index) > review_index) sub_offset = -1;
                }
            }
        }
        int item_id = page_index * 8 + item_index + sub_offset;

        // Only pass type 3 opens a barrier; other types do nothing here.
        if (temp_item.getPassType() == 3) {
            Intent temp_d_intent = new Intent(this, DoBarrier.class);
            temp_d_intent.putExtra("itemId", item_id);
            temp_d_intent.putExtra("review", true);
            startActivity(temp_d_intent);
        }
    }

    private void gotoReviewBarrier(int curr_select_index) {

        //如果没有选定教材 提示并返回
        if (StaticVariable.jsonBook == null) {
            StaticMethod.showToast("请先选择教材");
            return;
        }

        Intent temp_intent;
        temp_intent = new Intent(this, DoBarrier.class);
        temp_intent.putExtra("itemId", curr_select_index);
        temp_intent.putExtra("beforeType", 3);//复习
        startActivity(temp_intent);
    }

    @Override
    protected void onResume() {
        // Resetting curr_word_count forces initPreviousItem to recount, so results from a finished
        // barrier show on return.
        InfoUpdate.updateBarrierInfo(this);
        curr_word_count = -1;
        initPreviousItem();
        super.onResume();
    }

    /**
     * Starts a plain test, with no challenge file.
     */
    public static void goToBeforeTest(Context context) {
        goToBeforeTest(context, null, 0, 0);
    }

    /**
     * Reads the first pass, so the book data must hold at least one pass. With a file name it
     * starts a challenge (beforeType 1), otherwise a test (beforeType 2); both send the first
     * pass's distinct word ids.
     */
    public static void goToBeforeTest_bak(Context context, String fileName, long endTime, long contestId) {
        if (StaticVariable.jsonBook == null) {
            StaticMethod.showToast("请先选择教材");
            return;
        }
        JsonBook.PassData temp_passdata = StaticVariable.jsonBook.getDatas().get(0);

        ArrayList<Long> tempselect = new ArrayList<>();
        //初始化 测试和复习的选项
        for (int i = 0; i < temp_passdata.getData().size(); i++) {
            Long tempid = temp_passdata.getData().get(i).getWordId();
            if (!tempselect.contains(tempid)) tempselect.add(tempid);
        }

        Intent temp_d_intent;
        temp_d_intent = new Intent(context, DoBarrier.class);
        temp_d_intent.putExtra("itemId", -1);//开始测试
        temp_d_intent.putExtra("count", tempselect.size());

        if (!TextUtils.isEmpty(fileName)) {
            temp_d_intent.putExtra("chall_res_file", fileName);
            temp_d_intent.putExtra("chall_end_time", endTime);
            temp_d_intent.putExtra("contestId", contestId);
            temp_d_intent.putExtra("beforeType", 1);//挑战赛
        } else {
            temp_d_intent.putExtra("beforeType", 2);//测试
        }
        temp_d_intent.putExtra("select", tempselect);
        context.startActivity(temp_d_intent);
    }

    /**
     * Book data is required only for the test path; a challenge with a file name goes ahead
     * without it. The test path sends the distinct word ids of the first pass and their count, and
     * needs at least one pass. The challenge path sends count 0 and an empty selection. The
     * challenge extras are put in both cases.
     */
    public static void goToBeforeTest(Context context, String fileName, long endTime, long contestId) {
        //如果没有选定教材 提示并返回
        if (StaticVariable.jsonBook == null && TextUtils.isEmpty(fileName)) {
            StaticMethod.showToast("请先选择教材");
            return;
        }

        Intent temp_d_intent;
        ArrayList<Long> temp_select = new ArrayList<>();
        if (TextUtils.isEmpty(fileName)) {
            JsonBook.PassData temp_passdata = StaticVariable.jsonBook.getDatas().get(0);
            for (int i = 0; i < temp_passdata.getData().size(); i++) {
                Long tempid = temp_passdata.getData().get(i).getWordId();
                if (!temp_select.contains(tempid)) temp_select.add(tempid);
            }

            temp_d_intent = new Intent(context, DoBarrier.class);
            temp_d_intent.putExtra("itemId", -1);//开始测试
            temp_d_intent.putExtra("count", temp_select.size());
            temp_d_intent.putExtra("chall_res_file", fileName);
            temp_d_intent.putExtra("chall_end_time", endTime);
            temp_d_intent.putExtra("contestId", contestId);
            temp_d_intent.putExtra("beforeType", 2);//测试
            temp_d_intent.putExtra("select", temp_select);
            context.startActivity(temp_d_intent);
        } else {
            temp_d_intent = new Intent(context, DoBarrier.class);
            temp_d_intent.putExtra("itemId", -1);//开始测试
            temp_d_intent.putExtra("count", 0);
            temp_d_intent.putExtra("chall_res_file", fileName);
            temp_d_intent.putExtra("chall_end_time", endTime);
            temp_d_intent.putExtra("contestId", contestId);
            temp_d_intent.putExtra("beforeType", 1);//挑战赛
            temp_d_intent.putExtra("select", temp_select);
            context.startActivity(temp_d_intent);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps currPage in step with swipes, so the arrow buttons and later item clicks use the
        // page that is shown.
        currPage = i;
        updatePagerCircle(currPage);
        updateArrow(currPage);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    //获取教材信息 记录当前教材是否带有视频和配对
    private void getBookInfo(){
        // Requests the current book's details and stores whether it has video and pairing as
        // barrierHasVideo and barrierHasPair. Both become 0 unless status is 1 and the info holds
        // non-null values. An empty response leaves the stored values unchanged, and nothing is
        // sent when bookInfo is null.
        if (StaticVariable.bookInfo == null) return;
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/fetchone/book/info", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int tag) {

                // The request parameters are the token plus the book id.
                list.putToken();
                list.put("bookId",StaticVariable.bookInfo.getBookId().longValue());
                return list;
            }

            @Override
            public void onResponse(String jsonStr, int tag) {
                // The result arrives in this callback, so afterCreate carries on without waiting
                // for it.
                if (TextUtils.isEmpty(jsonStr)) return;
                System.out.println("bookinfo:" + jsonStr);
                Gson gson = new Gson();
                JsonBookInfo bookInfo = gson.fromJson(jsonStr, JsonBookInfo.class);
                if (bookInfo == null) {
                    sharePreferenceUtils.putInt("barrierHasVideo", 0);
                    sharePreferenceUtils.putInt("barrierHasPair", 0);
                    return;
                }
                if (1 == bookInfo.getStatus()) {
                    if(bookInfo.getInfo() != null){
                        Integer hasVideo = bookInfo.getInfo().getIsVideo();
                        Integer hasPair = bookInfo.getInfo().getIsPair();
                        if(hasVideo == null){
                            sharePreferenceUtils.putInt("barrierHasVideo", 0);
                        }else{
                            sharePreferenceUtils.putInt("barrierHasVideo", hasVideo);
                        }
                        if(hasPair == null){
                            sharePreferenceUtils.putInt("barrierHasPair", 0);
                        }else{
                            sharePreferenceUtils.putInt("barrierHasPair", hasPair);
                        }

                    }else{
                        sharePreferenceUtils.putInt("barrierHasVideo", 0);
                        sharePreferenceUtils.putInt("barrierHasPair", 0);
                    }
            } else {
                sharePreferenceUtils.putInt("barrierHasVideo", 0);
                sharePreferenceUtils.putInt("barrierHasPair", 0);
            }
            }

        });
    }
}
