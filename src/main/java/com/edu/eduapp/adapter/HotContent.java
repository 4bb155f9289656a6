/*
 * Holds one row of the hot-content list: hotType says whether the row is content or a placeholder,
 * and the other fields carry what a content row displays and passes on when tapped.
 */
package com.edu.eduapp.adapter;

public class HotContent {

    /**
     * Row kinds used as RecyclerView view types; distinct negative values, with CONTENT as the
     * default for every new instance.
     */
    public static final int CONTENT = -1000;
    public static final int HEADER = -2000;
    public static final int FOOTER = -3000;
    public static final int EMPTY = -4000;
    public static final int LOADING = -5000;

    /**
     * Left at CONTENT unless setHotType is called, so loaded rows need no extra step to be drawn
     * as content.
     */
    private int hotType = CONTENT;
    private int type;   //消息类型
    private String img; //图片
    private String title;   //标题
    private String mpId;    //公众号id
    private String sub; //摘要内容
    /**
     * The adapter maps 3, 4 and 5 to distinct badges and treats any other value like 4.
     */
    private int mpType; //订阅类型
    /**
     * Formatted for display when ExtInfo gives no msgTime.
     */
    private long timeSend;  //发布时间
    private String mpNme;   //公众号名字
    /**
     * An empty or null url makes a tap open the native detail page instead of a web page.
     */
    private String url; //详情url
    private ExtInfo extInfo; //扩展参数

    public int getHotType() {
        return hotType;
    }

    public void setHotType(int hotType) {
        this.hotType = hotType;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public int getMpType() {
        return mpType;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMpNme() {
        return mpNme;
    }

    public void setMpNme(String mpNme) {
        this.mpNme = mpNme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Optional extras; when present, deptName is shown as the author and a non-empty msgTime
     * replaces the formatted timeSend.
     */
    public class ExtInfo{
        private String msgTime; //消息发布时间
        private String deptName; //消息发表单位

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
