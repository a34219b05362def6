package com.m1248.android.vendor.api.result;

/**
 * IM (NetEase) account of a user, to open a chat with it.
 */
public class GetIMAccountByUIDResult {
    private ImAccount imAccount;

    public ImAccount getImAccount() {
        return imAccount;
    }

    public void setImAccount(ImAccount imAccount) {
        this.imAccount = imAccount;
    }

    public static class ImAccount {
        private String accid;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
