package com.m1248.android.vendor.api.result;

import java.util.List;

/**
 * The express of a shipped order and its tracking steps, newest first (none for "无需物流").
 */
public class GetOrderLogisticsResult {
    private String expressName;
    private String expressNo;
    private List<Trace> traces;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<Trace> getTraces() {
        return traces;
    }

    public static class Trace {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
