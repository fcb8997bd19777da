/*
 * Holds one quiz question about a word: its ids, type, the word with its audio and meaning, four
 * options A to D with matching word ids, and per-option meanings for picture types. It also stores
 * the answer and example sentence data. changeOption reorders the four options at random while
 * keeping each option's content, word id and meaning together, and it updates answer to the letter
 * where the correct option lands. The class is Parcelable: writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR is the entry Android uses
 * to rebuild an instance.
 */
package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class QuestionInfo  implements Parcelable {

    private Long qId;// 题目的 id
    private Long textBookId;// 课本的id
    private Long passId;// 单词组的 id

    // 题目的类型
    // 1.拼写(填空题), 2.听词答意(选择), 3.看图选词(选择), 4.句型填空(选择), 5.汉译英(选择), 6.英译汉(选择),

    private int type;
    private String typeStr;// 题目类型的文字

    // 单词
    private String word;
    // 单词 id 即 ： wordId
    private Long wordId;
    // 单词的音频
    private String audio;

    // 第一个选项
    private String A;
    // 第二个选项
    private String B;
    // 第三个选项
    private String C;
    // 第四个选项
    private String D;

    /**
     * Word ids of options A to D. changeOption moves these together with the option content, so
     * after a shuffle they still line up with it.
     */
    private Long aId;
    private Long bId;
    private Long cId;
    private Long dId;

    // 第一个选项说明
    private String explainA;
    // 第二个选项说明
    private String explainB;
    // 第三个选项说明
    private String explainC;
    // 第四个选项说明
    private String explainD;

    // 正确答案 ： 选择题存选项字母，拼写题存单词
    private String answer;

    // 题目图片
    private String image;

    // 例句 填空拼写
    private String egSpell;
    // 例句 汉语
    private String egCN;
    // 例句 英文
    private String eg;

    // 词语解释
    private String explain;

    // 名称
    private String name;

    // 随机值
    private int random;


    /**
     * Shuffles the options of a choice question. Each option's content, meaning and correct flag
     * go into an Option object, and its word id goes into an identity map keyed by that object.
     * After Collections.shuffle, the objects are written back into slots A to D in their new
     * order. For example, with answer "D" and optionD shuffled to index 1, B and bId take the old
     * D values and answer becomes "B". The method reads the current fields, so it can run again on
     * an already shuffled question.
     */
    public void changeOption() {

        // 实例化选项
        Option optionA = new Option();
        optionA.setContent(getA());

        Option optionB = new Option();
        optionB.setContent(getB());

        Option optionC = new Option();
        optionC.setContent(getC());

        Option optionD = new Option();
        optionD.setContent(getD());


        // 单独处理看图选词和英译汉
        if (getType() == 3 || getType() == 6){
            optionA.setExplain(getExplainA());
            optionB.setExplain(getExplainB());
            optionC.setExplain(getExplainC());
            optionD.setExplain(getExplainD());
        }

        // 判断哪个是对的
        switch (getAnswer()) {
            case "A":
                optionA.setAnswer(true);
                optionB.setAnswer(false);
                optionC.setAnswer(false);
                optionD.setAnswer(false);
                break;
            case "B":
                optionA.setAnswer(false);
                optionB.setAnswer(true);
                optionC.setAnswer(false);
                optionD.setAnswer(false);
                break;
            case "C":
                optionA.setAnswer(false);
                optionB.setAnswer(false);
                optionC.setAnswer(true);
                optionD.setAnswer(false);
                break;
            case "D":
                optionA.setAnswer(false);
                optionB.setAnswer(false);
                optionC.setAnswer(false);
                optionD.setAnswer(true);
                break;
        }

        // 打乱
        List<Option> options = new ArrayList<Option>();
        options.add(optionA);
        options.add(optionB);
        options.add(optionC);
        options.add(optionD);
        // IdentityHashMap keys on object identity, so each id stays tied to its own Option even
        // when two options have equal content or Option defines equals.
        Map<Option, Long> ids = new IdentityHashMap<Option, Long>();
        ids.put(optionA, getAId());
        ids.put(optionB, getBId());
        ids.put(optionC, getCId());
        ids.put(optionD, getDId());
        // Uses the default random source, so the order differs from call to call and may leave the
        // options where they were.
        Collections.shuffle(options);

        // 判断哪个对了
        setA(options.get(0).getContent());
        setAId(ids.get(options.get(0)));
        if (options.get(0).isAnswer()) {
            setAnswer("A");
        }

        if (getType() == 3 || getType() == 6) {
            setExplainA(options.get(0).getExplain());
        }

        setB(options.get(1).getContent());
        setBId(ids.get(options.get(1)));
        if (options.get(1).isAnswer()) {
            setAnswer("B");
        }

        if (getType() == 3 || getType() == 6) {
            setExplainB(options.get(1).getExplain());
        }

        setC(options.get(2).getContent());
        setCId(ids.get(options.get(2)));
        if (options.get(2).isAnswer()) {
            setAnswer("C");
        }

        if (getType() == 3 || getType() == 6) {
            setExplainC(options.get(2).getExplain());
        }

        setD(options.get(3).getContent());
        setDId(ids.get(options.get(3)));
        if (options.get(3).isAnswer()) {
            setAnswer("D");
        }

        if (getType() == 3 || getType() == 6) {
            setExplainD(options.get(3).getExplain());
        }
    }

    /**
     * Sets every field from its matching argument without checks; the lowercase parameters a to d
     * fill the option fields A to D.
     */
    public QuestionInfo(Long qId, Long textBookId, Long passId, int type, String typeStr, String word,
                        Long wordId, String audio, String a, String b, String c, String d, Long aId,
                        Long bId, Long cId, Long dId, String explainA, String explainB, String explainC,
                        String explainD, String answer, String image, String egSpell, String egCN, String eg,
                        String explain,String name,int random) {
        this.qId = qId;
        this.textBookId = textBookId;
        this.passId = passId;
        this.type = type;
        this.typeStr = typeStr;
        this.word = word;
        this.wordId = wordId;
        this.audio = audio;
        A = a;
        B = b;
        C = c;
        D = d;
        this.aId = aId;
        this.bId = bId;
        this.cId = cId;
        this.dId = dId;
        this.explainA = explainA;
        this.explainB = explainB;
        this.explainC = explainC;
        this.explainD = explainD;
        this.answer = answer;
        this.image = image;
        this.egSpell = egSpell;
        this.egCN = egCN;
        this.eg = eg;
        this.explain = explain;
        this.name = name;
        this.random = random;
    }

    /**
     * Leaves every object field null and type and random at 0; generateQuestionFromWord in
     * Repository fills an instance through the setters.
     */
    public QuestionInfo() {
    }

    public Long getQId() {
        return qId;
    }

    public void setQId(Long qId) {
        this.qId = qId;
    }

    public Long getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(Long textBookId) {
        this.textBookId = textBookId;
    }

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    /**
     * Holds 1 to 6 for questions built by Repository.generateQuestionFromWord; changeOption checks
     * it for 3 and 6 to decide whether the meanings move with the options.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
        this.audio = audio;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }

    public Long getAId() {
        return aId;
    }

    public void setAId(Long aId) {
        this.aId = aId;
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public Long getCId() {
        return cId;
    }

    public void setCId(Long cId) {
        this.cId = cId;
    }

    public Long getDId() {
        return dId;
    }

    public void setDId(Long dId) {
        this.dId = dId;
    }

    public String getExplainA() {
        return explainA;
    }

    public void setExplainA(String explainA) {
        this.explainA = explainA;
    }

    public String getExplainB() {
        return explainB;
    }

    public void setExplainB(String explainB) {
        this.explainB = explainB;
    }

    public String getExplainC() {
        return explainC;
    }

    public void setExplainC(String explainC) {
        this.explainC = explainC;
    }

    public String getExplainD() {
        return explainD;
    }

    public void setExplainD(String explainD) {
        this.explainD = explainD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEgSpell() {
        return egSpell;
    }

    public void setEgSpell(String egSpell) {
        this.egSpell = egSpell;
    }

    public String getEgCN() {
        return egCN;
    }

    public void setEgCN(String egCN) {
        this.egCN = egCN;
    }

    public String getEg() {
        return eg;
    }

    public void setEg(String eg) {
        this.eg = eg;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Long fields use writeValue so that a null id survives the round trip, while type and
     * random use writeInt. This order is the exact order the Parcel constructor reads, so a new
     * field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.qId);
        dest.writeValue(this.textBookId);
        dest.writeValue(this.passId);
        dest.writeInt(this.type);
        dest.writeString(this.typeStr);
        dest.writeString(this.word);
        dest.writeValue(this.wordId);
        dest.writeString(this.audio);
        dest.writeString(this.A);
        dest.writeString(this.B);
        dest.writeString(this.C);
        dest.writeString(this.D);
        dest.writeValue(this.aId);
        dest.writeValue(this.bId);
        dest.writeValue(this.cId);
        dest.writeValue(this.dId);
        dest.writeString(this.explainA);
        dest.writeString(this.explainB);
        dest.writeString(this.explainC);
        dest.writeString(this.explainD);
        dest.writeString(this.answer);
        dest.writeString(this.image);
        dest.writeString(this.egSpell);
        dest.writeString(this.egCN);
        dest.writeString(this.eg);
        dest.writeString(this.explain);
        dest.writeString(this.name);
        dest.writeInt(this.random);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; readValue with the Long class loader
     * gives back the boxed Long, or null if null was written.
     */
    protected QuestionInfo(Parcel in) {
        this.qId = (Long) in.readValue(Long.class.getClassLoader());
        this.textBookId = (Long) in.readValue(Long.class.getClassLoader());
        this.passId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readInt();
        this.typeStr = in.readString();
        this.word = in.readString();
        this.wordId = (Long) in.readValue(Long.class.getClassLoader());
        this.audio = in.readString();
        this.A = in.readString();
        this.B = in.readString();
        this.C = in.readString();
        this.D = in.readString();
        this.aId = (Long) in.readValue(Long.class.getClassLoader());
        this.bId = (Long) in.readValue(Long.class.getClassLoader());
        this.cId = (Long) in.readValue(Long.class.getClassLoader());
        this.dId = (Long) in.readValue(Long.class.getClassLoader());
        this.explainA = in.readString();
        this.explainB = in.readString();
        this.explainC = in.readString();
        this.explainD = in.readString();
        this.answer = in.readString();
        this.image = in.readString();
        this.egSpell = in.readString();
        this.egCN = in.readString();
        this.eg = in.readString();
        this.explain = in.readString();
        this.name = in.readString();
        this.random = in.readInt();
    }

    /**
     * Android's Parcel machinery calls createFromParcel to rebuild a QuestionInfo and newArray to
     * allocate typed arrays of it.
     */
    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
