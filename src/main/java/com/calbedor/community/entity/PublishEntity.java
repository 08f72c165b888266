package com.calbedor.community.entity;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.model.model.VoteModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of a long post: type 1 an image with its note, 2 a text block, 3 the title, 4 the vote
 * block. A plain entity is a text block. Drafts keep the cards as JSON (PublishEntityDeserializer
 * picks the subclass by type) and in parcels.
 */
public class PublishEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type = 2;
    public String content = "";
    public long itemId;

    public static class Title extends PublishEntity {
        public Title() {
            type = 3;
        }
    }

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
