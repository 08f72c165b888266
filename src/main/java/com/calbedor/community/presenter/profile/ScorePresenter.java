/*
 * Hands a score to the one registered ScoreView through a lazily created singleton. setView
 * replaces the view, even with null, and updateScore calls the view directly, so a view must be
 * set before any score arrives.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.data.mine.ScoreView;

public class ScorePresenter {
    private static ScorePresenter instance;
    private ScoreView view;

    private ScorePresenter() {
    }

    public static ScorePresenter getInstance() {
        if (instance == null) {
            synchronized (ScorePresenter.class) {
                if (instance == null) {
                    instance = new ScorePresenter();
                }
            }
        }
        return instance;
    }

    public void setView(ScoreView view) {
       this.view = view;
    }

    public void updateScore(float score) {
         view.showScore(score);
    }
}
