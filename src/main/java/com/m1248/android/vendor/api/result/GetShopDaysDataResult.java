package com.m1248.android.vendor.api.result;

import java.util.List;

/**
 * A figure per day (visits, orders or income in cents), oldest day first, and its total.
 */
public class GetShopDaysDataResult {
    private long total;
    private List<DayData> datas;

    public long getTotal() {
        return total;
    }

    public List<DayData> getDatas() {
        return datas;
    }

    public static class DayData {
        private String date;
        private long count;

        public String getDate() {
            return date;
        }

        public long getCount() {
            return count;
        }
    }
}
