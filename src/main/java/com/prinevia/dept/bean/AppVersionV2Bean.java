/*
 * Read-only holder for the version reply's four fields; nothing here sets them, and force stays
 * the server's raw int.
 */
package com.prinevia.dept.bean;

/** The latest app version the server offers. */
public class AppVersionV2Bean {
    private String version;
    private String url;
    private String content;
    private int force;

    public String getVersion() { return version; }
    public String getUrl() { return url; }
    public String getContent() { return content; }
    public int getForce() { return force; }
}
