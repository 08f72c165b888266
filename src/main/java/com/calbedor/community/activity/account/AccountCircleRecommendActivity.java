/*
 * Lists recommended circles for the city saved in preferences, lets the user check them and
 * submits the checked ids through CircleTopicPresenter. circleModels is the list the adapter
 * shows, so the checked state the adapter changes is what getSelectedCircleIds reads back. That
 * comma-joined string decides three things: the menu item title, the toolbar button label, and
 * whether leaving just finishes or submits first. The event bus flag and the presenter are set
 * before super.onCreate, and onCircleFollowed closes the screen once a submit succeeds.
 */
package com.calbedor.community.activity.account;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.CircleAdapter;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.presenter.circle.CircleTopicPresenter;
import com.calbedor.community.contract.UserCircleListView;
import com.calbedor.community.data.query.CircleSelectView;

import java.util.ArrayList;
import java.util.List;

public class AccountCircleRecommendActivity extends ToolBarActivity implements CircleSelectView, UserCircleListView{
	ListView circleListView;
	TextView checkAllView;
    TextView completeButton;
    CircleAdapter circleAdapter;
    /**
     * Shared by reference with CircleAdapter, so the list must stay this same instance for
     * selection reads to match what is shown.
     */
    List<CircleModel> circleModels = new ArrayList<>();
    CircleTopicPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEventBusEnabled(true);

        presenter = new CircleTopicPresenter(this, this);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.account_circle_recommend_activity);
        setTitle(R.string.circle_recommend);
        completeButton = getToolBar().addRightText(R.string.btn_complete);
        completeButton.setOnClickListener(new CircleRecommendClickListener(this));

        initViews();
        loadRecommendCircles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // With no circle checked the single action reads "skip", otherwise "complete";
        // show-as-action value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        String selects = getSelectedCircleIds();
        if(TextUtils.isEmpty(selects)){
            MenuItem itemSkip = menu.add(R.string.skip);
            MenuItemCompat.setShowAsAction(itemSkip, 1);
        }else {
            MenuItem itemComplete = menu.add(R.string.btn_complete);
            MenuItemCompat.setShowAsAction(itemComplete, 1);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isConsumed;
        // Items are matched by their title text rather than by id. With nothing checked the screen
        // just finishes. Otherwise the ids are submitted, and finish happens in onCircleFollowed.
        if(item != null && item.getTitle()!= null &&
                (item.getTitle().equals(getString(R.string.btn_complete))
                        || item.getTitle().equals(getString(R.string.skip)))){
            String selects = getSelectedCircleIds();
            if(TextUtils.isEmpty(selects)){
                finish();
            }else {
                presenter.submit(selects);
            }
            isConsumed = true;
        }else if (item.getItemId() == android.R.id.home) {
            finish();
            isConsumed = true;
        } else {
            isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;

    }

    protected void initViews(){
        circleListView = findViewByIdTyped(R.id.account_circle_recommend_listview);
        checkAllView = findViewByIdTyped(R.id.account_circle_recommend_check_all);

        circleAdapter = new CircleAdapter(this, circleModels, this);
        circleListView.setAdapter(circleAdapter);
        circleListView.setOnItemClickListener(new CircleItemClickListener(this));
        checkAllView.setOnClickListener(new SelectAllClickListener(this));
    }
    private void loadRecommendCircles(){
    	String city = PreferenceUtils.getString("Location_City");
        CircleApi.getInstance().getRecommendCircleList(city, new CircleListCallback(this));
    }

    @Override
    public void onCirclesLoaded(List<CircleModel> circleModels) {

    }
    @Override
    public void onCheckAllChanged(boolean selected){
        // The selected state is changed only when it differs; the button label is refreshed in
        // either case.
        if(checkAllView.isSelected() != selected){
            checkAllView.setSelected(selected);
        }
        updateCompleteButton();
    }

    /**
     * Joins the ids of checked models in list order; for ids 3 (checked), 5 (unchecked) and 8
     * (checked) it returns "3,8", and it returns "" when none are checked.
     */
    String getSelectedCircleIds(){
        StringBuilder sb = new StringBuilder();
        for(CircleModel c : circleModels){
            if(!c.isChecked()){
                continue;
            }
            if(sb.length() > 0){
                sb.append(","+c.getCircleId());
            }else {
                sb.append(c.getCircleId());
            }
        }
        return sb.toString();
    }

    /**
     * Finishes whatever the code is; CircleTopicPresenter calls it only on success.
     */
    @Override
    public void onCircleFollowed(int code) {
        finish();
    }

    /**
     * Keeps the toolbar text in line with the menu titles, using the same empty-selection test.
     */
    final void updateCompleteButton(){
        String selects = getSelectedCircleIds();
        if(TextUtils.isEmpty(selects)){
            completeButton.setText(R.string.skip);
        }else {
            completeButton.setText(R.string.btn_complete);
        }
    }
}
