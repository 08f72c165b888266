/*
 * Holds the state of the multi-circle picker screen: up to three selected tags, the user's
 * collected circles as tags, recommended city circles and paged search results. Loading is a
 * chain: loadUserCircles asks for collected circles, SelectedTagsCallback fills remoteTags, and
 * then loadCityCircles runs, whose CityCircleCallback filters against remoteTags. The callback
 * classes in this package read and write the package-private fields directly. The selection goes
 * back to the caller through the activity result under SELECTED_TOPIC_LIST_KEY.
 */
package com.calbedor.community.presenter.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.DynamicMultiCircleManagerActivity;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.contract2.DynamicTagView;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicCirclePresenter extends BaseComponent {

    DynamicTagView view;
    ArrayList<DynamicAndReplyModel.DynamicTag> selectedTags;
    List<CircleModel> circleList;
    List<DynamicAndReplyModel.DynamicTag> remoteTags;
    ArrayList<DynamicAndReplyModel.DynamicTag> searchTags;
    boolean searching;

    private DynamicActionCallback host;

    public DynamicCirclePresenter(DynamicMultiCircleManagerActivity activity) {
        host = activity;
        view = activity;
        selectedTags = new ArrayList<>();
        remoteTags = new ArrayList<>();
        searchTags = new ArrayList<>();
    }

    public void restoreSelectedTags() {
        // Replaces the empty list made in the constructor with the list passed by the caller. If
        // the extra is absent this becomes null, and then every add and remove method silently
        // does nothing.
        selectedTags = (ArrayList<DynamicAndReplyModel.DynamicTag>) host
                .getIntent().getSerializableExtra(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY);
        if (selectedTags != null && selectedTags.size() > 0) {
            view.showSelectedTags(selectedTags);
        } else {
            view.hideSelectedHint();
        }
    }

    /**
     *  添加话题（用标签）
     *
     * @param tag
     */
    public void addTag(DynamicAndReplyModel.DynamicTag tag) {
        if (selectedTags == null) {
            return;
        }

        // Checked before the duplicate scan, so with three tags already chosen, re-adding one of
        // them still shows the limit toast.
        if (!canAddTag()) {
            ToastUtils.showCustom("最多可添加三个话题");
            return;
        }

        // Duplicates are detected by tag id, not by object identity, so the same topic from two
        // sources is kept only once.
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId() == tag.getTagId()) {
                return;
            }
        }
        selectedTags.add(tag);
        view.showSelectedTags(selectedTags);
        view.showSearchFinished();
    }

    public boolean canAddTag() {
        // The limit is exactly three: sizes 0 to 2 allow more, size 3 blocks. A null list also
        // reports true, but the add methods return early on null anyway.
        return selectedTags == null || selectedTags.size() != 3;
    }

    /**
     * Returns true only when the tag was appended. Returns false for a null or full selection, or
     * when the tag's id is already in selectedTags.
     */
    public boolean addSearchedTag(DynamicAndReplyModel.DynamicTag tag) {
        if (selectedTags == null) {
            return false;
        }
        if (selectedTags.size() == 3) {
            ToastUtils.showCustom("最多可添加三个话题");
            return false;
        }

        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId() == tag.getTagId()) {
                return false;
            }
        }
        selectedTags.add(tag);
        view.showSelectedTags(selectedTags);

        return true;
    }

    public void removeTag(DynamicAndReplyModel.DynamicTag tag) {
        if (selectedTags == null) {
            return;
        }

        // List.remove(Object) matches by equals, not by the id comparison the add methods use.
        selectedTags.remove(tag);
        if (selectedTags.size() > 0) {
            view.showSelectedTags(selectedTags);
        } else {
            view.hideSelectedHint();
        }
        // The collected and recommended lists are redrawn with the new selection so that they
        // reflect the removed tag.
        view.showCollectTags(remoteTags, selectedTags);
        view.showRecommendCircles(circleList, selectedTags);
    }

    /**
     * 加载已收藏的圈子
     *
     */
    public void loadUserCircles() {
        // Skipped for guests or a uid of 0, and then neither the collected nor the recommended
        // circles are requested.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().loadUserInfo().getUid() > 0) {
            CircleApi.getInstance().getCircleListByCity(
                    "" + UserSession.getInstance().loadUserInfo().getUid(),
                    new SelectedTagsCallback(this));
        }
    }

    /**
     * 加载圈子推荐
     *
     */
    final void loadCityCircles() {
        // The city code comes from the saved preference "Location_City" and is passed as is, even
        // if empty.
        String cityCode = PreferenceUtils.getString("Location_City");

        CircleApi.getInstance().getRecommendCircleList(cityCode, new CityCircleCallback(this));
    }

    /**
     * 判断该圈子是否在已收藏的圈子中
     *
     * @param circleId
     * @return
     */
    boolean isSelected(int circleId) {
        // Compares against remoteTags, whose tag ids are circle ids copied by toTags. A circle is
        // therefore "selected" when it is among the collected circles.
        if (null == remoteTags || remoteTags.size() <= 0) {
            return false;
        }
        for (DynamicAndReplyModel.DynamicTag circle : remoteTags) {
            if (circleId == circle.getTagId()) {
                return true;
            }
        }
        return false;
    }

    /**
     *  搜索
     *
     * @param keyWord
     * @param pageIndex
     */
    public void searchTopics(String keyWord, int pageIndex) {
        // Only one search request runs at a time; TopicSearchCallback clears the flag on both
        // success and failure. Calls made meanwhile are dropped, not queued.
        if (searching) {
            return;
        }

        // An empty keyword sends no request and never sets searching.
        if (TextUtils.isEmpty(keyWord)) {
            view.showSearchFinished();
            return;
        }

        HashMap<String, Object> mapQuery = buildSearchParams(keyWord, pageIndex);

        searching = true;

        // Only the first page shows the loading state; later pages are appended quietly.
        if (pageIndex == 1) {
            view.showSearchLoading();
        }

        CircleApi.getInstance().searchCircles(mapQuery, new TopicSearchCallback(this, pageIndex));
    }

    /**
     * 确定选择
     */
    public void confirmSelection() {
        // Confirming requires at least one tag, whereas returnResult below also hands back an
        // empty list.
        if (selectedTags == null || selectedTags.size() == 0) {
            ToastUtils.showResource(R.string.dynamic_multi_circle_at_least_one);
            return;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY, selectedTags);
        host.getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
        host.getBaseActivity().finish();
    }

    public void returnResult() {
        // A null selection finishes without setting a result, so the caller gets the activity's
        // default result.
        if (selectedTags != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY, selectedTags);
            host.getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
        }
        host.getBaseActivity().finish();
    }

    private HashMap<String, Object> buildSearchParams(String keyword, int page) {
        HashMap<String, Object> mapQuery = new HashMap<>(6);
        mapQuery.put("keyword", keyword);
        mapQuery.put("pageindex", page);
        // Page size 20 is the same number TopicSearchCallback compares against to tell whether a
        // page came back short.
        mapQuery.put("pagesize", 20);
        // Logged-out users search with uid 0.
        mapQuery.put("uid", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        return mapQuery;
    }

    final void loadCityCirclesFallback() {
        loadCityCircles();
    }

    final void showEmptyState() {
        // With tags selected, the recommended block is hidden rather than replaced by the empty
        // view. The collected block is hidden too only when there are no collected tags.
        if (selectedTags != null && selectedTags.size() > 0) {
            // don't show empty view in this case
            // 这种情况不显示这个空界面

            view.hideRecommendCircles();
            if (remoteTags != null && remoteTags.size() > 0) {
                // 不显示
            } else {
                view.hideCollectTags();
            }
        } else if (remoteTags != null && remoteTags.size() > 0) {
            view.hideRecommendCircles();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * circles must not be null, since the for-each throws NullPointerException on a null list.
     * Each circle maps to a tag whose id is the circle id.
     */
    List<DynamicAndReplyModel.DynamicTag> toTags(List<CircleModel> circles) {
        List<DynamicAndReplyModel.DynamicTag> tags = new ArrayList<>();
        for (CircleModel circle : circles) {
            tags.add(new DynamicAndReplyModel.DynamicTag(circle.getCircleId(), circle.getCircleName()));
        }
        return tags;
    }
}
