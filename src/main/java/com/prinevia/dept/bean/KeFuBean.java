package com.prinevia.dept.bean;

/** Customer-service page url and the two chat ids. */
public class KeFuBean {
    private String url;
    private String wxId;
    private String qyId;

    public String getUrl() { return url; }
    public String getWxId() { return wxId; }
    public String getQyId() { return qyId; }
}
