/*
 * A plain holder for the user's name, expiry text and level; it is the type
 * BaseFragment.onUserInfo receives.
 */
package com.zalrotia.adcommon.login;

/**
 * The signed-in user as the sign-in service describes it.
 */
public class UserModel {
    public static class DataBean {
        /**
         * The name is null until it is set.
         */
        private String uname;
        /**
         * Kept as text; nothing here parses or checks it.
         */
        private String expireDate;
        /**
         * The level stays 0 until it is set.
         */
        private int userLevel;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }
    }
}
