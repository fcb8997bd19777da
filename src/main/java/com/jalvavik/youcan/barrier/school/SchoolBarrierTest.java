/*
 * Builds the fixed sample content for the school question screen: six SchoolBarrierItem objects,
 * one per braced block, collected into a new list. Items tagged TYPE_ABCD_1 carry a single SubItem
 * set through setSubItem. The TYPE_ABCD_2 and TYPE_ABCD_3 items instead carry an essay string plus
 * a list of SubItems, set through setEssay and setSubItems. The type constants come from
 * SchoolBarrierView, whose setType switches the layout on the same values and whose setQues shows
 * one SubItem's question and four options.
 */
package com.jalvavik.youcan.barrier.school;

import java.util.ArrayList;
import java.util.List;

public class SchoolBarrierTest {
    /**
     * Returns a fresh mutable ArrayList on every call, so callers may reorder or remove entries
     * without affecting later calls; it holds the three type 1 items first, then the type 2 item,
     * then the type 3 item.
     */
    public static List<SchoolBarrierItem> initTestItems(){
        List<SchoolBarrierItem> barrierItems = new ArrayList<>();

        // type 1 0
        {
            SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
            subItem.setQues("-How do you do?\n-________.");
            subItem.setA("I’m fine.");
            subItem.setB("Fine, thank you.");
            subItem.setC("How do you do?");
            subItem.setD("See you later.");
            // The answer is an index into the options, and throughout this data it counts A as 0,
            // so 2 here picks C; the next item also uses 2 (C) and the third uses 0, picking A.
            subItem.setAns(2);
            SchoolBarrierItem barrierItem = new SchoolBarrierItem();
            barrierItem.setType(SchoolBarrierView.TYPE_ABCD_1);
            barrierItem.setSubItem(subItem);
            barrierItems.add(barrierItem);
        }
        // type 1 1
        {
            SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
            subItem.setQues("-Are you Jack?\n-Yes, _______.");
            subItem.setA("your are");
            subItem.setB("he is");
            subItem.setC("I am");
            subItem.setD("I’m");
            subItem.setAns(2);
            SchoolBarrierItem barrierItem = new SchoolBarrierItem();
            barrierItem.setType(SchoolBarrierView.TYPE_ABCD_1);
            barrierItem.setSubItem(subItem);
            barrierItems.add(barrierItem);
        }
        // type 1 2
        {
            SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
            subItem.setQues("Look ____ the picture. My cap is blue.");
            subItem.setA("at");
            subItem.setB("in");
            subItem.setC("on");
            subItem.setD("with");
            subItem.setAns(0);
            SchoolBarrierItem barrierItem = new SchoolBarrierItem();
            barrierItem.setType(SchoolBarrierView.TYPE_ABCD_1);
            barrierItem.setSubItem(subItem);
            barrierItems.add(barrierItem);
        }
        // type 2 0
        {
            SchoolBarrierItem barrierItem = new SchoolBarrierItem();
            barrierItem.setType(SchoolBarrierView.TYPE_ABCD_2);
            // Both essays start with the same bracketed marker, and this one holds numbered
            // placeholders {{1}} to {{5}} for five blanks; in this data the SubItem with id n
            // belongs to placeholder n+1, so id 0 fills {{1}}.
            barrierItem.setEssay("[[(材料)]]There is (有) a nice girl in our class. She {{1}} in Row 5 (在5排). She is thirteen years old. {{2}} is not tall and she is not short. She is a little fat (有点胖). She has a round of an apple. She {{3}} two big black eyes and a small nose. Her mouth is big, and her ears are small. Her hair is short {{4}} black. She likes red. She is often in red clothes. She likes little animals. She has a little black dog in {{5}} home.");
            List<SchoolBarrierItem.SubItem> subItems = new ArrayList<>();
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                // None of these five SubItems sets a question, so setQues in SchoolBarrierView
                // leaves the previous question text in place; that view hides the question line
                // for this type anyway.
                subItem.setId(0);
                subItem.setA("is");
                subItem.setB("ar");
                subItem.setC("do");
                subItem.setD("does");
                subItem.setAns(0);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(1);
                subItem.setA("He");
                subItem.setB("She");
                subItem.setC("he");
                subItem.setD("she");
                subItem.setAns(1);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(2);
                subItem.setA("have");
                subItem.setB("is");
                subItem.setC("has");
                subItem.setD("are");
                subItem.setAns(2);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(3);
                subItem.setA("no");
                subItem.setB("with");
                subItem.setC("but");
                subItem.setD("and");
                subItem.setAns(3);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(4);
                subItem.setA("she’s");
                subItem.setB("his");
                subItem.setC("her");
                subItem.setD("hers");
                subItem.setAns(2);
                subItems.add(subItem);
            }
            // Type 2 and 3 items set no single SubItem, so their questions exist only in this
            // list.
            barrierItem.setSubItems(subItems);
            barrierItems.add(barrierItem);
        }
        // type 3 0
        {
            SchoolBarrierItem barrierItem = new SchoolBarrierItem();
            barrierItem.setType(SchoolBarrierView.TYPE_ABCD_3);
            // The passage is joined from three literals with explicit newlines and two-space
            // indents, so its line breaks are part of the stored text.
            barrierItem.setEssay("[[(材料)]]\n" +
                    "  I have a good friend. His name is Sam. He is an English boy. He is twelve. He is in my school, too. I’m in Class 1. But Sam in in Class 2. Mr Wang is my Chinese teacher. Mr Mao is Sam’s Chinese teacher. They are good teachers.\n" +
                    "  The man has a tall and big nose and big eyes. He is short and thin with yellow hair. He is wearing a blue coat, black trousers and red shoes. The police can not catch him. Please help them to find him.");
            List<SchoolBarrierItem.SubItem> subItems = new ArrayList<>();
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(0);
                // Unlike the type 2 entries, each type 3 SubItem carries its own question text,
                // and setType keeps the question line visible for this type.
                subItem.setQues("____ is my good friend.");
                subItem.setA("Mike");
                subItem.setB("Jim");
                subItem.setC("Tom");
                subItem.setD("Sam");
                subItem.setAns(3);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(1);
                subItem.setQues("-Is Sam an English boy?\n" +
                        "-______.");
                subItem.setA("Yes, he is");
                subItem.setB("No, he isn’t");
                subItem.setC("Sam is an English boy");
                subItem.setD("Sam isn’t a Chinese boy");
                subItem.setAns(0);
                subItems.add(subItem);
            }
            {
                SchoolBarrierItem.SubItem subItem = new SchoolBarrierItem.SubItem();
                subItem.setId(2);
                subItem.setQues("-What class is Sam in?\n" +
                        "He is in _____.");
                subItem.setA("Class One");
                subItem.setB("Class Two");
                subItem.setC("Class Three");
                subItem.setD("Class Four");
                subItem.setAns(1);
                subItems.add(subItem);
            }
            barrierItem.setSubItems(subItems);
            barrierItems.add(barrierItem);
        }

        return barrierItems;
    }
}
