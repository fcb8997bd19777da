/*
 * Mutable holder for one reading or grammar question, built through setters. It holds a type, the
 * shared passage text and a list of sub-questions. Each sub-question has a stem, four option texts
 * and the index of the correct option. setSubItem replaces the whole list with a one-element list,
 * the form the existing comment gives for type 1. setSubItems stores the caller's list as it is.
 */
package com.jalvavik.youcan.barrier.school;

import java.util.ArrayList;
import java.util.List;

/**
 * 一道阅读/语法题：类型（SchoolBarrierView.TYPE_ABCD_*）、材料和它的小题；
 * 类型 1 只有一个小题，类型 2、3 的小题共用材料
 */
public class SchoolBarrierItem {

    private int type;
    private String essay;
    /**
     * Starts as an empty list, so getSubItems returns null only after setSubItems(null).
     */
    private List<SubItem> subItems = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEssay() {
        return essay;
    }

    public void setEssay(String essay) {
        this.essay = essay;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;
    }

    /**
     * Makes the given question the only sub-question.
     */
    public void setSubItem(SubItem subItem) {
        // A fresh list is made, so a list handed in earlier through setSubItems is left unchanged
        // rather than cleared.
        subItems = new ArrayList<>();
        subItems.add(subItem);
    }

    /**
     * 小题：题干、四个选项和答案（0-3 对应 A-D）
     */
    public static class SubItem {
        private int id;
        private String ques;
        private String a;
        private String b;
        private String c;
        private String d;
        /**
         * Index of the correct option: 0 is a, 1 is b, 2 is c, 3 is d. For example, ans 2 means
         * getC holds the right answer.
         */
        private int ans;

        public void setId(int id) {
            this.id = id;
        }

        public String getQues() {
            return ques;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
        }

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public int getAns() {
            return ans;
        }

        public void setAns(int ans) {
            this.ans = ans;
        }
    }
}
