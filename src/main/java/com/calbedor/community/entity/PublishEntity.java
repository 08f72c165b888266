package com.calbedor.community.entity;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.model.model.VoteModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of a long article being written: its type (1 image with a note, 2 text, 3 title,
 * 4 vote), its text and an id that stays with the card while cards move. Drafts keep the cards
 * as JSON (by type) and in parcels.
 */
public class PublishEntity implements Serializable {
    public int type = 2;
    public String content;
    public long itemId;

    public static class Title extends PublishEntity {
        public Title() {
            type = 3;
        }
    }

    /**
     * An image card; content is the note under the image.
     */
    public static class Mixture extends PublishEntity {
        public Image image;

        public Mixture() {
            type = 1;
        }
    }

    public static class Vote extends PublishEntity {
        private ArrayList<VoteModel> votes;

        public Vote(String content) {
            type = 4;
            this.content = content;
        }

        public ArrayList<VoteModel> getVotes() {
            return votes;
        }

        public void setVotes(ArrayList<VoteModel> votes) {
            this.votes = votes;
        }
    }
}
