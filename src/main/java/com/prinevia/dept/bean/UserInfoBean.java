/*
 * Read-only profile holder with getters only; inadmissible is typed Object, so a caller must check
 * its runtime type before casting it.
 */
package com.prinevia.dept.bean;

/** The signed-in user's profile. */
public class UserInfoBean {
    private int id;
    private String phone;
    private String realname;
    private String idcard;
    private int realNameStatus;
    private Object inadmissible;

    public int getId() { return id; }
    public String getPhone() { return phone; }
    public String getRealname() { return realname; }
    public String getIdcard() { return idcard; }
    public int getRealNameStatus() { return realNameStatus; }
    public Object getInadmissible() { return inadmissible; }
}
