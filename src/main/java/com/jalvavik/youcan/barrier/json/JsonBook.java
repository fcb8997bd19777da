/*
 * Model of one book's JSON file for Gson: the book has an id, name, passes and counts plus a list
 * of PassData, and each pass holds its own id, name, descriptions, type, course and a list of
 * QuesData question records. getJsonObject reads a file straight into this tree, matching JSON
 * keys to field names. PassData orders passes by passId so a list of them can be sorted. Gson
 * fills fields by reflection, so the setters, and the replaceSp call inside them, run only when
 * code calls them directly.
 */
package com.jalvavik.youcan.barrier.json;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.List;

/**
 * json解析
 */
public class JsonBook {

    private Long book;
    private String bookName;//book名
    /**
     * These are primitive ints, so a missing passes or counts key leaves 0, while the boxed fields
     * stay null.
     */
    private int passes;
    private int counts;
    /**
     * Gson builds each element as a PassData from the JSON array, and leaves this field null if
     * the key is absent.
     */
    private List<PassData> datas;

    public Long getBook() {
        return book;
    }

    public void setBook(Long book) {
        this.book = book;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getPasses() {
        return passes;
    }

    public void setPasses(int passes) {
        this.passes = passes;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<PassData> getDatas() {
        return datas;
    }

    public void setDatas(List<PassData> datas) {
        this.datas = datas;
    }

    /**
     * 解析Json数据
     */
    public static JsonBook getJsonObject(File file) {
        try {
            // Any failure here, such as a missing file or malformed JSON, is printed and becomes
            // null, so callers must check for null before walking datas.
            FileReader reader = new FileReader(file);
            Gson g = new Gson();
            // JSON keys must match the field names exactly, e.g. "bookName" and "datas".
            return g.fromJson(reader, JsonBook.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns its argument unchanged, including null; every string setter below routes through it,
     * so a change here reaches all those fields at once.
     */
    private static String replaceSp(String str){
        return str;
    }

    /**
     * 关卡数据
     */
    public static class PassData implements Comparable<PassData>{
        /**
         * Boxed Long read by compareTo; a pass parsed without a passId keeps null here.
         */
        private Long passId;
        private String passName;
        private String passDescs;
        private Integer type;
        private String course;
        /**
         * Question list for this pass; null when the key is missing.
         */
        private List<QuesData> data;

        public Long getPassId() {
            return passId;
        }

        public void setPassId(Long passId) {
            this.passId = passId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getPassName() {
            return passName;
        }

        public void setPassName(String passName) {
            this.passName = passName;
        }

        public String getPassDescs() {
            return passDescs;
        }

        public void setPassDescs(String passDescs) {
            this.passDescs = passDescs;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public List<QuesData> getData() {
            return data;
        }

        public void setData(List<QuesData> data) {
            this.data = data;
        }

        @Override
        public int compareTo(@Nullable PassData o) {
            // A null argument compares as equal instead of throwing.
            if(o==null){
                return 0;
            }
            // Compares the unboxed passIds for ascending order: passId 3 against 7 gives -1, and 7
            // against 3 gives 1. A null passId on either side throws NullPointerException during
            // unboxing.
            if(this.getPassId() < o.getPassId()){
                return -1;
            }else if(this.getPassId() > o.getPassId()){
                return 1;
            }else {
                return 0;
            }
        }

        /**
         * One question record inside a pass, filled by Gson from each element of the pass's data
         * array.
         */
        public static class QuesData {

            /**
             * The field name qId is also the JSON key, while the accessors use a capital Q as
             * getQId and setQId.
             */
            private Long qId;

            private String word;
            private String name;
            private String explain;
            private String eg;
            private String egCN;
            private String egSpell;
            private String image;
            private String answer;
            private Long wordId;

            /**
             * The JSON keys for these four fields are the uppercase single letters exactly as
             * written.
             */
            private String A;
            private String B;
            private String C;
            private String D;

            /**
             * 单词的解析
             */
            private String explainA;
            private String explainB;
            private String explainC;
            private String explainD;

            private String audio;
            /**
             * Boxed Integer, so an absent type stays null, while the primitive random below reads
             * 0 when absent.
             */
            private Integer type;
            private int random;


            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                // String setters pass the value through replaceSp before storing it, while the
                // Long, Integer and int setters store it directly.
                this.word = JsonBook.replaceSp(word);
            }

            public Long getQId() {
                return qId;
            }

            public void setQId(Long qId) {
                this.qId = qId;
            }

            public Long getWordId() {
                return wordId;
            }

            public void setWordId(Long wordId) {
                this.wordId = wordId;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = JsonBook.replaceSp(audio);
            }

            public String getA() {
                return A;
            }

            public void setA(String a) {
                this.A = JsonBook.replaceSp(a);
            }

            public String getB() {
                return B;
            }

            public void setB(String b) {
                this.B = JsonBook.replaceSp(b);
            }

            public String getC() {
                return C;
            }

            public void setC(String c) {
                this.C = JsonBook.replaceSp(c);
            }

            public String getD() {
                return D;
            }

            public void setD(String d) {
                this.D = JsonBook.replaceSp(d);
            }

            public String getExplainA() {
                return explainA;
            }

            public void setExplainA(String explainA) {
                this.explainA = JsonBook.replaceSp(explainA);
            }

            public String getExplainB() {
                return explainB;
            }

            public void setExplainB(String explainB) {
                this.explainB = JsonBook.replaceSp(explainB);
            }

            public String getExplainC() {
                return explainC;
            }

            public void setExplainC(String explainC) {
                this.explainC = JsonBook.replaceSp(explainC);
            }

            public String getExplainD() {
                return explainD;
            }

            public void setExplainD(String explainD) {
                this.explainD = JsonBook.replaceSp(explainD);
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = JsonBook.replaceSp(answer);
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = JsonBook.replaceSp(image);
            }

            public String getEgSpell() {
                return egSpell;
            }

            public void setEgSpell(String egSpell) {
                this.egSpell = JsonBook.replaceSp(egSpell);
            }

            public String getEgCN() {
                return egCN;
            }

            public void setEgCN(String egCN) {
                this.egCN = JsonBook.replaceSp(egCN);
            }

            public String getEg() {
                return eg;
            }

            public void setEg(String eg) {
                this.eg = JsonBook.replaceSp(eg);
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = JsonBook.replaceSp(explain);
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = JsonBook.replaceSp(name);
            }

            public int getRandom() {
                return random;
            }

            public void setRandom(int random) {
                this.random = random;
            }
        }
    }
}
