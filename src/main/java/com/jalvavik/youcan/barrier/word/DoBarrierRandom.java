/*
 * Fills the four answer slots of a multiple-choice question, shuffling them when asked, and
 * returns which slot (0 to 3) now holds the correct answer. showRandom loads the options into
 * parallel text and image arrays and makes two swaps when shuffling applies. showOnView then
 * writes the arrays into the DoBarrierView widgets. Type 2 uses only the text buttons; type 3
 * shows images from files under root_path together with their explanation texts.
 */
package com.jalvavik.youcan.barrier.word;

import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.utils.all.StaticMethod;

public class DoBarrierRandom {

    private DoBarrierView holder = null;

    private String root_path;
    /**
     * The slot of the correct answer after the latest showRandom call.
     */
    private int random_answer = -1;

    /**
     * Parallel to random_txts: every swap moves both arrays together, so an image keeps its
     * explanation.
     */
    private String[] random_imgs = new String[4];
    private String[] random_txts = new String[4];

    public DoBarrierRandom(String root_path, DoBarrierView holder) {
        this.root_path = root_path;
        this.holder = holder;
    }

    /**
     * 随机更改按钮的答案，将4个选项的答案、文本互斥更换
     * 随机答案=0-3
     * @param ques_type         题目类型
     * @param correct_answer    答案
     * @param data              题目
     */
    public int showRandom(int ques_type, int correct_answer, JsonBook.PassData.QuesData data, int anchor_id) {
        // With no shuffle, the returned slot is the incoming correct_answer unchanged.
        this.random_answer = correct_answer;
        switch (ques_type) {
            case 2:         //（新增）文字选择题
                random_txts[0] = data.getA();
                random_txts[1] = data.getB();
                random_txts[2] = data.getC();
                random_txts[3] = data.getD();
                break;
            case 3:         //（新增）图片选择题
                random_imgs[0] = data.getA();
                random_imgs[1] = data.getB();
                random_imgs[2] = data.getC();
                random_imgs[3] = data.getD();
                random_txts[0] = data.getExplainA();
                random_txts[1] = data.getExplainB();
                random_txts[2] = data.getExplainC();
                random_txts[3] = data.getExplainD();
                break;
        }
        // Anchor id 1, or a question whose random flag is not 1, keeps the original order.
        if (anchor_id == 1) {
            showOnView(ques_type);
            return this.random_answer;
        } else if (data.getRandom() != 1) {
            showOnView(ques_type);
            return this.random_answer;
        }
        //第一次随机
        int en_1 = correct_answer;
        int en_2;
        do {
            // Picks a slot from 0 to 3 other than the correct one and swaps the correct option
            // into it; with correct 1 and a pick of 3, the correct option moves to slot 3.
            en_2 = (int)(Math.random() * 4);
        } while (en_2 == en_1);
        random_txts = swip(random_txts, en_1, en_2);
        random_imgs = swip(random_imgs, en_1, en_2);
        //答案
        this.random_answer = en_2;
        // The second swap uses two distinct slots drawn from 0 to 2.
        do {
            en_1 = (int)(Math.random() * 3);
            en_2 = (int)(Math.random() * 3);
        } while (en_1 == en_2);
        // A pick equal to the answer slot is redirected to slot 3, so the second swap never moves
        // the correct option; with the answer at 1 and picks 1 and 2, the swap is between 3 and 2.
        // When the answer is already at 3, picks from 0 to 2 cannot touch it.
        if (this.random_answer != 3) {
            if (en_1 == this.random_answer) {
                en_1 = 3;
            }
            if (en_2 == this.random_answer) {
                en_2 = 3;
            }
        }
        random_txts = swip(random_txts, en_1, en_2);
        random_imgs = swip(random_imgs, en_1, en_2);
        //随机更换完成
        showOnView(ques_type);
        return this.random_answer;
    }

    /**
     * 互换数组两个位置
     * @param random    数组头
     * @param a         位置a
     * @param b         位置b
     */
    private String[] swip(String[] random, int a, int b) {
        // Swaps in place and returns the same array.
        String s = random[a];
        random[a] = random[b];
        random[b] = s;
        return random;
    }


    /**
     * 根据类型展示到不同的界面
     */
    private void showOnView(int ques_type) {
        switch (ques_type) {
            // Other question types leave the widgets untouched.
            default:;   break;
            case 2:         //（新增）文字选择题
                holder. doTextBtnA.setText(random_txts[0]);
                holder. doTextBtnB.setText(random_txts[1]);
                holder. doTextBtnC.setText(random_txts[2]);
                holder. doTextBtnD.setText(random_txts[3]);
                break;
            case 3:         //（新增）图片选择题
                StaticMethod.BITMAP("file://" + root_path + random_imgs[0], holder. doAnsIv1);
                StaticMethod.BITMAP("file://" + root_path + random_imgs[1], holder. doAnsIv2);
                StaticMethod.BITMAP("file://" + root_path + random_imgs[2], holder. doAnsIv3);
                StaticMethod.BITMAP("file://" + root_path + random_imgs[3], holder. doAnsIv4);
                holder. doAnsTv1.setText(random_txts[0]);
                holder. doAnsTv2.setText(random_txts[1]);
                holder. doAnsTv3.setText(random_txts[2]);
                holder. doAnsTv4.setText(random_txts[3]);
                break;
        }
    }

}
