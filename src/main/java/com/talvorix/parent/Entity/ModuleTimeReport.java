/*
 * Reply of the day's per-module study time: a success flag and a list of DataBean entries, each
 * pairing a module name with its usetime in seconds.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:当天各模块的学习时长（秒）
 */
public class ModuleTimeReport {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String moduleName;
        private int usetime;

        public String getModuleName() {
            return moduleName;
        }

        public int getUsetime() {
            return usetime;
        }
    }
}
