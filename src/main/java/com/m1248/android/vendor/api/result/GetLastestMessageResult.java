/*
 * Holds the latest MessageSummary entries as a list, which stays null until setList is called.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.message.MessageSummary;

import java.util.List;

public class GetLastestMessageResult {
    private List<MessageSummary> list;

    public List<MessageSummary> getList() {
        return list;
    }

    public void setList(List<MessageSummary> list) {
        this.list = list;
    }
}
