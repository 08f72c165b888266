/*
 * Shows the circle home page: a ListView whose header holds a two-column grid of followed circles
 * and a search entry, and whose rows list recommended circles from searchCircles. The presenter is
 * built in onCreate around dataCallback, and it loads both lists when the view is created and on
 * every refresh. When a recommended circle is followed, onCircleFollowed moves it from
 * searchCircles into attentionCircles and rebuilds the grid with refreshAttentionList. The views
 * those list-updating methods touch are bound in onCreateView, so they rely on that having run
 * first.
 */
package com.calbedor.community.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.circle.CircleSearchActivity;
import com.calbedor.community.adapter.CircleListAdapter;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.MyGridLayout;
import com.calbedor.community.common.view.ToolBarLayoutHome;
import com.calbedor.community.data.Refreshable;
import com.calbedor.community.data.query.CircleListView;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.presenter.circle.CircleListPresenter;
import com.calbedor.community.view.CarCircleMyAttentionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleHomeFragment extends BaseFragment implements View.OnClickListener, CircleSelectView, Refreshable{
    private View noAttentionView;
    private MyGridLayout attentionGrid;
    ListView listView;
    private TextView recommendTv;
    LinearLayout recommendLayout;
    private ToolBarLayoutHome titleBar;
    private ErrorLayout errorLayout;
    CircleListAdapter adapter;
    CircleListPresenter presenter;
    /**
     * Followed circles, rendered into attentionGrid by refreshAttentionList; onCircleFollowed
     * inserts new follows at index 0.
     */
    List<CircleModel> attentionCircles = new ArrayList<>();
    /**
     * Recommended circles; this same list object is handed to the adapter in onCreateView, and
     * onCircleFollowed removes from it before notifying the adapter.
     */
    List<CircleModel> searchCircles = new ArrayList<>();

    @Override
    public String getPageId() {
        return "2001000";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // dataCallback is a field initializer, so it already exists here; building the presenter
        // before super.onCreate means getPresenter(), declared @NonNull, has a value from this
        // point on.
        presenter = new CircleListPresenter(dataCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_fragment, container, false);
        titleBar = (ToolBarLayoutHome) view.findViewById(R.id.titlebar_layout);
        listView = (ListView) view.findViewById(R.id.topic_fragment_listview);
        errorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // Inflated without a parent, so the root's layout params from the XML are not applied; it
        // becomes the list header below.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.topic_fragment_my_attention_layout, null);
        noAttentionView = headerView.findViewById(R.id.topic_fragment_no_attention_textview);
        recommendTv = (TextView) headerView.findViewById(R.id.recommend_circle_tv);
        recommendLayout = (LinearLayout) headerView.findViewById(R.id.recommend_circle_layout);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        initAttentionGrid(headerView);
        adapter = new CircleListAdapter(getActivity(), this, searchCircles, this);
        listView.setAdapter(adapter);
        // A ColorDrawable created without a color is transparent, so pressed rows show no selector
        // highlight.
        listView.setSelector(new ColorDrawable());
        listView.setOnItemClickListener(new CircleItemClickListener(this));
        errorLayout.setOnLayoutClickListener(new CircleHomeRetryClickListener(this));
        titleBar.setOnDoubleClickListener(new CircleHomeToolBarListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadCircles();
    }

    @Override
    public void refresh() {
        presenter.loadCircles();
        trackPageView(getPageId());
    }

    @Override
    public boolean shouldReportPage() {
        return false;
    }

    void initAttentionGrid(View headerView) {
        attentionGrid = (MyGridLayout) headerView.findViewById(R.id.topic_fragment_my_attention_layout);
        // Two columns with 10dp spacing and 45dp-tall cells; dpToPx turns each dp value into
        // pixels for the screen density.
        int margin = DisplayUtils.dpToPx(10.0F);
        attentionGrid.setColums(2);
        attentionGrid.setMargin(margin);
        attentionGrid.setCellHeight(DisplayUtils.dpToPx(45.0F));
        headerView.findViewById(R.id.topic_fragment_search).setOnClickListener(this);
    }

    void refreshAttentionList() {
        // An empty list shows the no-attention hint, and the grid stays empty after the
        // removeAllViews below.
        if (attentionCircles.size() == 0) {
            noAttentionView.setVisibility(View.VISIBLE);
        } else {
            noAttentionView.setVisibility(View.GONE);
        }
        // The grid is rebuilt from scratch on every call, so clearing the old cells first keeps a
        // circle from appearing twice.
        attentionGrid.removeAllViews();
        for (CircleModel circleModel : attentionCircles) {
            CarCircleMyAttentionView itemView = new CarCircleMyAttentionView(getActivity());
            itemView.setContentTv(circleModel.getCircleName());
            if (circleModel.getUnreadCount() > 0) {
                itemView.countView.setVisibility(View.VISIBLE);
                itemView.setCountTv(circleModel.getUnreadCountStr());
            } else {
                // INVISIBLE rather than GONE keeps the badge's space reserved in the cell.
                itemView.countView.setVisibility(View.INVISIBLE);
            }
            // The shared itemClickListener receives no index, so each cell carries its CircleModel
            // as the tag.
            itemView.setTag(circleModel);
            itemView.setOnClickListener(itemClickListener);
            attentionGrid.addView(itemView);
        }
    }

    @NonNull
    @Override
    protected ActivityLifecycle getPresenter() {
        return presenter;
    }


    @Override
    public void onClick(View v) {
        // Only the header's search entry registers this listener, in initAttentionGrid; any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.topic_fragment_search:
                openPageWithBundle(CircleSearchActivity.class, null);
                trackPageView("2001001");
                break;
            default:
                break;
        }
    }

    /**
     * Both listener fields are created when the fragment is constructed, before onCreate, so the
     * presenter and refreshAttentionList can use them whenever they run.
     */
    View.OnClickListener itemClickListener = new CircleHomeTagClickListener(this);

    CircleListView dataCallback = new CircleHomeDataCallback(this);

    /**
     * Moves the matching recommended circle to the front of the followed list. The frequency check
     * relies on equals() and stops a circle from being added twice. The loop breaks right after
     * removing from searchCircles, because continuing a for-each after a removal throws
     * ConcurrentModificationException. An id with no match changes nothing; 0, a follow reported
     * without its circle, reloads both lists.
     */
    @Override
    public void onCircleFollowed(int circleId) {
        if (circleId == 0) {
            presenter.loadCircles();
            return;
        }
        for (CircleModel circleModel : searchCircles) {
            if (circleId != circleModel.getCircleId()) {
                continue;
            }
            if (Collections.frequency(attentionCircles, circleModel) < 1) {
                attentionCircles.add(0, circleModel);
                refreshAttentionList();
            }
            searchCircles.remove(circleModel);
            adapter.notifyDataSetChanged();
            // adapter.getCount() counts only recommended rows, not the header; following the last
            // one gives 0 and hides the recommend section.
            recommendLayout.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
            break;
        }
    }
}
