/*
 * Saves, lists, loads and deletes publish drafts through a CacheManager built with 7, with storage
 * marked mounted and the draft directory emptied before each test. Each draft is stored under a
 * circle id and a key, with a type object that decides the class it is read back as. Saves
 * complete asynchronously, so the tests poll load or loadAll until the expected state appears or
 * ten seconds pass. loadAll returns post and dynamic drafts but leaves out reply drafts, and it
 * keeps at most the newest 20.
 */
package com.calbedor.community.manager.drafts;

import android.os.Environment;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.VoteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drafts as the publish screens keep them: a long post's cards come back as their own kinds, a
 * dynamic keeps its pictures and votes, a reply draft is kept but not listed, a deleted draft or
 * circle's drafts are gone, and only the newest 20 stay.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private final CacheManager manager = new CacheManager(7);

    @Before
    public void mountStorage() {
        // External storage is marked mounted before the draft directory path is read, so drafts
        // can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // listFiles returns null when the directory does not exist, hence the empty-array
        // fallback; the clearing makes every count start at zero.
        File[] old = new File(StorageUtils.getDraftDir()).listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
    }

    /** Writes run on the app's thread pool: waits until the list has this many drafts. */
    private <T extends Cache> List<T> listed(int count) throws InterruptedException {
        // After ten seconds this returns whatever was last loaded, so a wrong count fails in the
        // caller's assertions instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        List<T> drafts = manager.loadAll();
        while (drafts.size() != count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            drafts = manager.loadAll();
        }
        return drafts;
    }

    private static PostsCache longPost(String title) {
        PublishEntity.Title heading = new PublishEntity.Title();
        heading.content = title;
        PublishEntity.Mixture picture = new PublishEntity.Mixture();
        picture.image = new Image("/sdcard/a.jpg", "file");
        PublishEntity.Vote vote = new PublishEntity.Vote("投票");
        VoteModel option = new VoteModel();
        option.setVoteContent("甲");
        vote.setVotes(new ArrayList<VoteModel>(Arrays.asList(option)));
        // Four cards in order: a title, a plain card, a picture and a vote. They must come back as
        // the same subclasses, and the plain card must read back with type 2.
        PostsCache cache = new PostsCache(new ArrayList<PublishEntity>(Arrays.asList(heading, new PublishEntity(), picture, vote)));
        cache.setText(title);
        cache.setTags(Arrays.asList(new DynamicAndReplyModel.DynamicTag(3, "改装")));
        return cache;
    }

    @Test
    public void draftsOfEachKindSavedListedAndDeleted() throws Exception {
        manager.save(3, "k1", longPost("我的改装记录"), new PostsCacheType().getType());
        DynamicCache dynamic = new DynamicCache();
        dynamic.setText("动态草稿");
        dynamic.setImages(Arrays.asList(new Image("/sdcard/b.jpg", "file")));
        manager.save(2, "k2", dynamic, new DynamicCacheTypeToken().getType());
        manager.save(2, "k3", new ReplyCache(), new ReplyCacheTypeToken().getType());

        // Polls until the reply draft can be loaded. Reply drafts are left out of loadAll, so
        // listed cannot wait for this one.
        long end = System.currentTimeMillis() + 10000;
        while (manager.load(2, "k3", new ReplyCacheTypeToken().getType()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Two of the three saved drafts are listed. The list order is not asserted, so each draft
        // is picked out by its class below.
        List<Cache> drafts = listed(2);
        assertEquals(2, drafts.size());
        PostsCache post = (PostsCache) (drafts.get(0) instanceof PostsCache ? drafts.get(0) : drafts.get(1));
        DynamicCache dyn = (DynamicCache) (drafts.get(0) instanceof DynamicCache ? drafts.get(0) : drafts.get(1));
        assertEquals("k1", post.getKey());
        assertEquals(3, post.getCircleId());
        assertEquals(3, post.getTags().get(0).getTagId());
        ArrayList<PublishEntity> cards = post.getCacheData();
        assertTrue(cards.get(0) instanceof PublishEntity.Title);
        assertEquals("我的改装记录", cards.get(0).content);
        assertEquals(2, cards.get(1).type);
        assertEquals("/sdcard/a.jpg", ((PublishEntity.Mixture) cards.get(2)).image.getPath());
        assertEquals("甲", ((PublishEntity.Vote) cards.get(3)).getVotes().get(0).getVoteContent());
        assertEquals("/sdcard/b.jpg", dyn.getImages().get(0).getPath());
        assertEquals(Cache.CacheType.TYPE_DYNAMIC, dyn.getCacheType());
        // Although it is missing from the list, the reply draft still loads by circle id and key.
        assertTrue(manager.load(2, "k3", new ReplyCacheTypeToken().getType()) instanceof ReplyCache);

        assertTrue(manager.delete(3, "k1", new PostsCacheType().getType()));
        assertNull(manager.load(3, "k1", new PostsCacheType().getType()));
        assertEquals(1, manager.loadAll().size());

        // Deleting circle 2's drafts leaves circle 20's, whose id starts with the same digit.
        manager.save(20, "k4", new DynamicCache(), new DynamicCacheTypeToken().getType());
        // Waits until circle 20's dynamic is listed alongside circle 2's dynamic, giving two
        // drafts before the delete.
        listed(2);
        manager.deleteByCircle(2, new DynamicCacheTypeToken().getType());
        // Polls until one draft remains; it must be circle 20's, so deleting circle 2 does not
        // match circle ids by their leading digits.
        assertEquals(20, listed(1).get(0).getCircleId());
    }

    @Test
    public void onlyTheNewestTwentyStay() throws Exception {
        // Saves 21 drafts to one circle, 2 ms apart, so the saves are spread in time and n0 is the
        // oldest.
        for (int i = 0; i < 21; i++) {
            manager.save(1, "n" + i, longPost("草稿" + i), new PostsCacheType().getType());
            Thread.sleep(2);
        }
        // If the cap holds, the list never reaches 21, so this call waits out its ten seconds and
        // gives every save time to land.
        listed(21);
        List<Cache> drafts = manager.loadAll();
        assertEquals(20, drafts.size());
        // A second call still returns 20, so listing again does not change the count.
        assertEquals(20, manager.loadAll().size());
        for (Cache draft : drafts) {
            assertTrue(!"n0".equals(draft.getKey()));
        }
    }
}
