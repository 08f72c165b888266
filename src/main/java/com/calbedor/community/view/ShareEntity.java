/*
 * Plain holder for the share content read by ShareDialogView, plus the ShareType table of
 * platforms with display names and indices 1 to 5. String fields start as "" rather than null, so
 * the dialog's TextUtils.isEmpty checks see an empty value until a setter stores null.
 */
package com.calbedor.community.view;

public class ShareEntity {
    private long id;

    private String title = "";
    private String text = "";
    private String imageUrl = "";
    private String targetUrl = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * getShareTypeById and getName scan values() and return null for an index outside 1 to 5, such
     * as the 0 the share dialog passes in its default case.
     */
    public static enum ShareType {
        QQ("QQ", 1),
        QZONE("QQ空间", 2),
        WEIBO("微博", 3),
        WEIXIN("微信", 4),
        WEIXINCRCLE("微信朋友圈", 5);

        ShareType(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public static ShareType getShareTypeById(int index) {
            for (ShareType type : values()) {
                if (type.getIndex() == index) {
                    return type;
                }
            }
            return null;
        }

        public static String getName(int index) {
            for (ShareType type : ShareType.values()) {
                if (type.getIndex() == index) {
                    return type.name;
                }
            }
            return null;
        }

        private String name;
        private int index;

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so these setters change the name or index
         * for every user of the constant, and lookups by index then follow the new value.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }


    }

}
