/*
 * Holds one image URL and rewrites the size suffix at its end, such as "_w800_h600.jpg", into
 * display sizes. The caller builds it with the source URL and then calls parseWAndH with SINGLE or
 * MULTI. That call sets the public w and h and stores the rewritten URL, which getImgUrl returns.
 * Until parseWAndH succeeds on a non-empty URL, getImgUrl returns null.
 */
package com.calbedor.community.model.model;

import android.text.TextUtils;

import com.calbedor.community.common.base.BaseModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicImageModel extends BaseModel {
    public final static int SINGLE = 1;
    public final static int MULTI = 2;

    String originalUrl;//原始URL,保存，不用转换
    String imgUrl;//转换后的URL
    public int w;
    public int h;

    /**
     * Matches the size suffix only at the very end of the URL; FORMAT rebuilds the same suffix
     * from the new width and height.
     */
    private static final String EXPRESSION = "_w(\\d+)_h(\\d+)\\.jpg$";
    private static final String FORMAT = "_w%1$d_h%2$d.jpg";
    private static final Pattern pattern = Pattern.compile(EXPRESSION);


    public DynamicImageModel(String url) {
        originalUrl = url;
    }

    /**
     * Does nothing on a null or empty url, so w, h and imgUrl keep their earlier values. Any
     * exception, such as digits too large for an int, leaves imgUrl as the unchanged url.
     */
    public void parseWAndH(String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Matcher m = pattern.matcher(url);
                if (m.find()) {
                    // The indexes are searched inside the matched suffix, so an earlier "_w" or
                    // "_h" elsewhere in the URL cannot shift them.
                    String matcheString = m.group();
                    int wStartIndex = matcheString.indexOf("_w") + 2;
                    int hStartIndex = matcheString.indexOf("_h");
                    int endIndex = matcheString.indexOf(".jpg");
                    int originW = Integer.parseInt(matcheString.substring(wStartIndex, hStartIndex));
                    int originH = Integer.parseInt(matcheString.substring(hStartIndex + 2, endIndex));

                    // A type other than SINGLE or MULTI keeps the previous w and h, and those
                    // values are still written into the URL below.
                    switch (type) {
                        case SINGLE:
                            // For 800x600 the ratio is about 1.33, so the landscape branch below
                            // gives w = 360 and h = 360*600/800 = 270.
                            float ratio = originW / (float) originH;

                            // Tall images narrower than 1:2 get a width of at most 150. Beyond 1:3
                            // the height is capped at three times that width: 100x400 gives
                            // 100x300.
                            if (ratio < 0.5f) {
                                int min_w = Math.min(150, originW);
                                w = min_w;

                                if (ratio < 1f / 3f) {
                                    h = min_w * 3;
                                } else {
                                    h = min_w * originH / originW;
                                }
                            } else if (ratio > 2f) {
                                int min_h = Math.min(168, originH);
                                h = min_h;
                                if (ratio > 3f) {
                                    w = min_h * 3;
                                } else {
                                    w = min_h * originW / originH;
                                }
                            } else if (ratio > 1) {
                                int min_w = Math.min(360, originW);
                                w = min_w;
                                h = min_w * originH / originW;
                            } else {
                                int min_w = Math.min(270, originW);
                                w = min_w;
                                h = min_w * originH / originW;
                            }
                            break;
                        // Gives a square cell. Images under 168 on both sides keep their size,
                        // images over 168 on both sides become 168x168, and any other image
                        // becomes a square of its shorter side: 200x100 gives 100x100.
                        case MULTI:
                            int min_mul_w = 168;
                            if (Math.max(originW, originH) < min_mul_w) {
                                w = originW;
                                h = originH;
                            } else if (Math.min(originW, originH) > min_mul_w) {
                                w = h = min_mul_w;
                            } else {
                                int min = Math.min(originW, originH);
                                w = h = min;
                            }
                            break;
                    }

                    // The pattern is anchored at the end, so only the suffix changes:
                    // "a_w800_h600.jpg" becomes "a_w360_h270.jpg" for SINGLE.
                    imgUrl = m.replaceAll(String.format(FORMAT, w, h));
                } else {
                    imgUrl = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
                imgUrl = url;
            }
        }
    }

    /**
     * Runs the size rewrite on the URL passed to the constructor.
     */
    public void parseWAndH(int type) {
        parseWAndH(originalUrl,type);

    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrignalUrl() {
        return originalUrl;
    }
}
