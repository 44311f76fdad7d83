/*
 * Gson model of the withdraw_list answer: a list of options, each with an amount, three more ints
 * and a message.
 */
package com.rentebex.zykj.kwybn.entitys;

import java.util.List;

public class WithdrawListEntity {

    /**
     * Null if the answer has no info field; Gson fills it by reflection.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private int amount, count_limit, withdraw_count, video_coin;
        private String msg;

        /**
         * Raw server value; WithdrawRvAdapter divides it by 10000 for display.
         */
        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCount_limit(int count_limit) {
            this.count_limit = count_limit;
        }

        public void setWithdraw_count(int withdraw_count) {
            this.withdraw_count = withdraw_count;
        }

        public void setVideo_coin(int video_coin) {
            this.video_coin = video_coin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
