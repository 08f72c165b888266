/*
 * Has one call that receives a float score.
 */
package com.calbedor.community.data.mine;

public interface ScoreView {
    void showScore(float score);
}
