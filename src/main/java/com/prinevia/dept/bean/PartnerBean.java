package com.prinevia.dept.bean;

/** The partner (served customer) list shown on the home screen. */
public class PartnerBean {
    public static class ListBean {
        private String name;
        private String amount;
        private String time;

        public String getName() { return name; }
        public String getAmount() { return amount; }
        public String getTime() { return time; }
    }
}
