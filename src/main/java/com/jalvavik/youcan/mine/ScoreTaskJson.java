/*
 * Three independent response shapes share this file: the coin record list, the nested task list
 * and the sign-in result. Each has its own static getJsonObject that builds a fresh Gson, maps by
 * field name and swallows any exception. None calls another; a caller picks the parser that
 * matches the response it received.
 */
package com.jalvavik.youcan.mine;

import com.google.gson.Gson;

import java.util.List;

/**
 * 优币获得/消费记录列表（action/user/coins/gains/list、consume/list 的返回），
 * 以及积分任务列表和签到结果
 */
public class ScoreTaskJson {

    private int status;
    private List<TaskData> data;

    /**
     * Returns null on malformed JSON and, through Gson, on null or empty input, so status can't be
     * read without a null check.
     */
    public static ScoreTaskJson getJsonObject(String json) {
        try {
            return new Gson().fromJson(json, ScoreTaskJson.class);
        } catch (Exception e) {
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public List<TaskData> getData() {
        return data;
    }

    /**
     * 一条优币记录
     */
    public static class TaskData {
        private String descs;
        /**
         * Gson matches this by the exact field name, so the JSON key must also be createTim; a
         * missing key leaves 0.
         */
        private long createTim;
        private int coins;

        public String getDescs() {
            return descs;
        }

        public long getCreateTim() {
            return createTim;
        }

        public int getCoins() {
            return coins;
        }
    }

    /**
     * 积分任务列表（action/user/task/list 的返回）
     */
    public static class ScoreTaskDataJson {
        private int status;
        private List<ScoreTaskData> data;

        /**
         * Same contract as the outer parser: any exception yields null rather than a partially
         * filled object.
         */
        public static ScoreTaskDataJson getJsonObject(String json) {
            try {
                return new Gson().fromJson(json, ScoreTaskDataJson.class);
            } catch (Exception e) {
            }
            return null;
        }

        public int getStatus() {
            return status;
        }

        public List<ScoreTaskData> getData() {
            return data;
        }

        /**
         * 一项积分任务
         */
        public static class ScoreTaskData {
            /**
             * taskMark and taskName come back as separate strings; either is null when its key is
             * absent.
             */
            private String taskMark;
            private String taskName;
            private int coins;

            public String getTaskMark() {
                return taskMark;
            }

            public String getTaskName() {
                return taskName;
            }

            public int getCoins() {
                return coins;
            }
        }
    }

    /**
     * 签到结果（action/user/sign 的返回）
     */
    public static class SignResultJson {
        private int status;
        /**
         * Both counts are copied as received; a missing key reads as 0, which can't be told apart
         * from a real zero.
         */
        private int userCoins;
        private int seriesSignDays;

        public static SignResultJson getJsonObject(String json) {
            try {
                return new Gson().fromJson(json, SignResultJson.class);
            } catch (Exception e) {
            }
            return null;
        }

        public int getStatus() {
            return status;
        }

        public int getUserCoins() {
            return userCoins;
        }

        public int getSeriesSignDays() {
            return seriesSignDays;
        }
    }
}
