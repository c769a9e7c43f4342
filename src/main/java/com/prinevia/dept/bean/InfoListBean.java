/*
 * Nested holder for the info reply: getData().getList() reaches the rows, and either level can be
 * null, so callers check both before reading.
 */
package com.prinevia.dept.bean;

import java.util.List;

/** The info (news) list: data holds the rows. */
public class InfoListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            /**
             * createTime is kept as a String, and InfoListAdapter shows it as received, without
             * parsing.
             */
            private String createTime;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
        }
    }
}
