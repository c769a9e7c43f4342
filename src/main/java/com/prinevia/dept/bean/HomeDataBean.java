/*
 * Plain holder filled from the home reply: the top-level fields describe one entry, and four lists
 * of HomeNewTwoBean carry the configured items. Only the nested items can change after creation,
 * through setUrl, setArticleId and setBanner. Apart from the id constructor, the outer class has
 * getters only.
 */
package com.prinevia.dept.bean;

import java.util.List;

/**
 * One home entry as the server sends it: a banner or case item, or the home configuration with its
 * icon, product, button and area-action lists.
 */
public class HomeDataBean {
    private int id;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * Integer rather than int, so a missing article id stays null instead of becoming 0; callers
     * must check for null before unboxing.
     */
    private Integer articleId;
    private String xBannerUrl;
    private String linkUrl;
    private List<HomeNewTwoBean> iconList;
    private List<HomeNewTwoBean> productList;
    private List<HomeNewTwoBean> buttonList;
    private List<HomeNewTwoBean> areaActionList;

    public HomeDataBean() {
    }

    /**
     * Builds an entry with only the id set; every other field and list stays null.
     */
    public HomeDataBean(int id) {
        this.id = id;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImageUrl() { return imageUrl; }
    public Integer getArticleId() { return articleId; }
    public String getXBannerUrl() { return xBannerUrl; }
    public String getLinkUrl() { return linkUrl; }
    /**
     * The list getters return the stored list itself, which is null unless something has set it.
     */
    public List<HomeNewTwoBean> getIconList() { return iconList; }
    public List<HomeNewTwoBean> getProductList() { return productList; }
    public List<HomeNewTwoBean> getButtonList() { return buttonList; }
    public List<HomeNewTwoBean> getAreaActionList() { return areaActionList; }

    /** One configured item: an icon, a product image, a button or an area action. */
    public static class HomeNewTwoBean {
        private int isShow;
        private String url;
        private String iconContet;
        private int pType;
        /**
         * actionMode and articleId are Integer, so absent values read as null, and unboxing them
         * directly throws NullPointerException.
         */
        private Integer actionMode;
        private Integer articleId;
        private String content;
        private boolean banner;

        public int getIsShow() { return isShow; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getIconContet() { return iconContet; }
        public int getpType() { return pType; }
        public Integer getActionMode() { return actionMode; }
        public Integer getArticleId() { return articleId; }
        public void setArticleId(Integer articleId) { this.articleId = articleId; }
        public String getContent() { return content; }
        public boolean isBanner() { return banner; }
        public void setBanner(boolean banner) { this.banner = banner; }
    }
}
