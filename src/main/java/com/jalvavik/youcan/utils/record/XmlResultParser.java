/*
 * Pull-parses the evaluation XML into a Result, stopping at the first start tag after rec_paper.
 */
package com.jalvavik.youcan.utils.record;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the speech evaluation's XML result: the element under rec_paper (read_word,
 * read_sentence, ...) carries the total_score and is_rejected of the whole reading.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        // The defaults, score 0 and not rejected, come back when the XML is null or malformed or
        // has no rec_paper.
        Result result = new Result();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Once set it stays true, so the next start tag after rec_paper is the one read.
            boolean inRecPaper = false;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("rec_paper".equals(parser.getName())) {
                        inRecPaper = true;
                    } else if (inRecPaper) {
                        String score = parser.getAttributeValue(null, "total_score");
                        if (score != null) {
                            // A score that is not a number throws, and the catch then returns the
                            // Result as filled so far.
                            result.total_score = Float.parseFloat(score);
                        }
                        // parseBoolean is true only for "true" in any letter case, so a missing
                        // attribute means not rejected.
                        result.is_rejected = Boolean.parseBoolean(
                                parser.getAttributeValue(null, "is_rejected"));
                        // Only this one element is read; scores on its children are ignored.
                        break;
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
