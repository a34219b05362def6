/*
 * Mutable holder for the latest-message strip: a hint text, its send time as a string, and the
 * related template codes.
 */
package com.m1248.android.vendor.model.message;

import java.util.List;

/**
 * Description:首页消息条(最新消息摘要)
 */
public class MessageSummary {
    private String hint;
    private String sendTime;
    /**
     * A list, so one summary may carry several template codes; it may also be null.
     */
    private List<Integer> templateCodes;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public List<Integer> getTemplateCodes() {
        return templateCodes;
    }

    public void setTemplateCodes(List<Integer> templateCodes) {
        this.templateCodes = templateCodes;
    }
}
