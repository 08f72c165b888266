/*
 * Lets the user pick a car from a brand list with a letter index and a right-hand drawer list.
 * onCreate first looks up the views and attaches listener objects, each built with this activity.
 * initData2 then opens a loading dialog, builds the adapters and both presenters, and calls
 * MyCarPresenter.loadCarBrands. Brand results come in through showBrands, which fills the adapter
 * and letter bar, and through showLoadResult, which sets the error layout and closes the dialog.
 * After an add, onCarAdded copies carList into the saved user info and posts an update event, and
 * showAddResult toasts the message.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.BbsAdapter;
import com.calbedor.community.adapter.BrandAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.mine.CarAddView;
import com.calbedor.community.data.mine.ClubBrandView;
import com.calbedor.community.model.model.AddCarModel;
import com.calbedor.community.model.model.AddCarResposeModel;
import com.calbedor.community.model.model.CarSeriesModel;
import com.calbedor.community.model.model.ClubBrandModel;
import com.calbedor.community.model.model.UserFollowCarEntity;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.profile.AddCarPresenter;
import com.calbedor.community.presenter.profile.MyCarPresenter;
import com.calbedor.community.view.BladeView;
import com.calbedor.community.view.PinnedHeaderListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMyCarTypeActivity extends ToolBarActivity implements CarAddView, ClubBrandView{
    DrawerLayout drawerLayout;

    PinnedHeaderListView brandListView;
    private BladeView letterView;
    private ErrorLayout errorLayout5;
    private ListView rightDrawerList;

    BrandAdapter brandAdapter;
    BbsAdapter seriesAdapter;
    MyCarPresenter carSeriesPresenter;
    AddCarPresenter presenter;
    List<AddCarModel> carList;
    private LoadingDialog loadingDialog;
    private ClubBrandModel selectedBrand;
    AddCarModel addCarModel;
    CarSeriesModel carSeriesModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.add_my_car_activiy);
        setTitle("选择车型");
        initViews7();
        initData2();
    }

    /**
     * Needs initViews7 to have run first, because the adapters and header are set on views found
     * there.
     */
    private void initData2() {
        // Shown before the load starts. It is dismissed in showLoadResult, or in onDestroy if the
        // screen closes first.
        loadingDialog = DialogUtils.showLoadingDialog(this, "处理中...");
        // The adapters and presenters are built before loadCarBrands so the load callbacks find them
        // ready.
        brandAdapter = new BrandAdapter(this);
        seriesAdapter = new BbsAdapter();
        carSeriesPresenter = new MyCarPresenter(this);
        presenter = new AddCarPresenter(this ,this);
        // Starts empty. onCarAdded stores whatever this list holds at that moment.
        carList = new ArrayList<>();
        carSeriesPresenter.loadCarBrands();
        addCarModel = new AddCarModel();
        carSeriesModel = new CarSeriesModel();
        rightDrawerList.setAdapter(seriesAdapter);
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnScrollListener(brandAdapter);
        // Inflating with the list as parent but attachToRoot false gives the header the list's
        // layout params without adding it as a child.
        View  headerView = LayoutInflater.from(this.getBaseActivity())
                .inflate(R.layout.pinned_header_list_view, brandListView, false);
        brandListView.setPinnedHeaderView(headerView);
    }

    private void initViews7(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        brandListView = (PinnedHeaderListView) findViewById(R.id.navigation_select_fragment_Brand_list);
        letterView = (BladeView) findViewById(R.id.navigation_select_fragment_letterlistview);
        errorLayout5 = (ErrorLayout) findViewById(R.id.error_layout);
        rightDrawerList = (ListView) findViewById(R.id.right_drawer);

        letterView.setOnItemClickListener(new CarTypeLetterClickListener(this));

        errorLayout5.setOnLayoutClickListener(new CarTypeErrorLayoutClickListener(this));

        brandListView.setOnItemClickListener(new CarBrandItemClickListener(this));

        rightDrawerList.setOnItemClickListener(new CarTypeItemClickListener(this));
        findViewById(R.id.title_layout).setVisibility(View.GONE);
    }


    @Override
    public void showBrands(List<ClubBrandModel> brands) {
        brandAdapter.setBrands(brands);
        letterView.setList(brandAdapter.getSectionLetters().toArray(new String[0]));
        errorLayout5.setVisibility(View.GONE);
    }

    @Override
    public void showLoadResult(boolean loadSuccess, String msg) {
        updateErrorState(loadSuccess);

        if (!loadSuccess) {
            ToastUtils.showCustom(msg);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Rows in the adapter take priority over the load flag. With brands present, type 4 is set
     * even after a failed load. With none, failure gives type 1 and success gives type 3.
     */
    private void updateErrorState(boolean loadSuccess) {
        if (brandAdapter != null && brandAdapter.getCount() > 0) {
            errorLayout5.setErrorType(4);
        } else if (!loadSuccess) {
            errorLayout5.setErrorType(1);
        } else {
            errorLayout5.setErrorType(3);
        }
    }



    @Override
    public void onBackPressed() {
        // 8388613 is Gravity.END, so back first closes the right-hand drawer and leaves the screen
        // only when the drawer is already closed.
        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCarAdded(AddCarResposeModel response) {
        UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
        if (userInfo != null) {
            // A JSON round trip turns carList into a List<UserFollowCarEntity> for the session.
            // With no saved user info, nothing is stored and no event is posted.
            String carListData = JsonUtils.toJson(carList);
            List<UserFollowCarEntity> carPropertys = (List<UserFollowCarEntity>) JsonUtils.fromJson(carListData, new UserFollowCarListType(this).getType());

            userInfo.setUser_follow_car(carPropertys);
            UserSession.getInstance().saveUserInfo(userInfo);
            EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
        }
    }



    @Override
    public void showAddResult(boolean loadSuccess, String error) {
        ToastUtils.showCustom(error);
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
