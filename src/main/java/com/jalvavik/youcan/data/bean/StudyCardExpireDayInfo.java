package com.jalvavik.youcan.data.bean;

/**
 * Reply of action/card/add (study card registration); the callers read none of its fields.
 */
public class StudyCardExpireDayInfo {
}
