/*
 * Reply of a ranking board: a success flag, a server message, and data holding the class average
 * score and used time, the list of levels and the ranked students. Every value is read-only;
 * averages, scores and times stay strings as sent, while level ids and ranks are ints.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:排行榜（关卡列表、班级平均和排名）
 */
public class RankingInfo {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as strings, so any arithmetic or comparison on the averages needs parsing first.
         */
        private String clazzAvgScore;
        private String clazzAvgUsedTime;
        private List<LevelsBean> levels;
        private List<RanksBean> ranks;

        public String getClazzAvgScore() {
            return clazzAvgScore;
        }

        public String getClazzAvgUsedTime() {
            return clazzAvgUsedTime;
        }

        public List<LevelsBean> getLevels() {
            return levels;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public static class LevelsBean {
            private int levelId;
            private String levelName;

            public int getLevelId() {
                return levelId;
            }

            public String getLevelName() {
                return levelName;
            }
        }

        public static class RanksBean {
            private String passsportId;
            private String studentName;
            private String score;
            private String usedTime;
            /**
             * rank is taken from the reply; the class does not compute it from score or usedTime,
             * and it is the only numeric key for ordering students.
             */
            private int rank;

            public String getPasssportId() {
                return passsportId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getScore() {
                return score;
            }

            public String getUsedTime() {
                return usedTime;
            }

            public int getRank() {
                return rank;
            }
        }
    }
}
