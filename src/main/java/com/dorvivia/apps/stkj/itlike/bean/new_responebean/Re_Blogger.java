/*
 * Wraps a page number and a list of DataBean rows holding UserName, Link, HeadImgUrl, Account,
 * ArticleCount and Ranking values, all plain fields with matching getters and setters.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

public class Re_Blogger {

    private int page;
    /**
     * Null until setData is called, and getData returns the stored reference itself rather than a
     * copy.
     */
    private List<DataBean> data;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String UserName;
        private String Link;
        private String HeadImgUrl;
        private int ArticleCount;
        private String Account;
        /**
         * Ranking and ArticleCount are primitive ints, so an entry that was never set reads back 0
         * rather than null.
         */
        private int Ranking;

        public int getRanking() {
            return Ranking;
        }

        /**
         * The parameter is lowercase, so the bare assignment targets the field without needing
         * this.
         */
        public void setRanking(int ranking) {
            Ranking = ranking;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getHeadImgUrl() {
            return HeadImgUrl;
        }

        public void setHeadImgUrl(String HeadImgUrl) {
            this.HeadImgUrl = HeadImgUrl;
        }

        public int getArticleCount() {
            return ArticleCount;
        }

        public void setArticleCount(int ArticleCount) {
            this.ArticleCount = ArticleCount;
        }
    }
}
