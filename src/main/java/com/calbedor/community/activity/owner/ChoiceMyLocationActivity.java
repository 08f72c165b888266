/*
 * Lets the user pick a province and city from a province list with a letter index and a right-hand
 * city drawer. It also starts a high-accuracy location request whose result is written into a text
 * row. onCreate first finds the views and attaches listener objects built with this activity.
 * initData3 then opens a loading dialog, builds the adapters and LocationPresenter, and calls
 * loadLocations. Results come in through showLocation, which sorts the provinces and refreshes the
 * letter bar, and through showLoadResult, which sets the error layout and closes the dialog.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.CityAdapter;
import com.calbedor.community.adapter.ProvinceListAdapter;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.mine.MyLocationView;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.model.model.CityModel;
import com.calbedor.community.model.model.MyLocationModel;
import com.calbedor.community.presenter.profile.LocationPresenter;
import com.calbedor.community.view.BladeView;
import com.calbedor.community.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceMyLocationActivity extends ToolBarActivity implements MyLocationView {
    DrawerLayout drawerLayout;

    PinnedHeaderListView provinceListView;
    private BladeView letterView;
    private ErrorLayout errorLayout6;
    private ListView rightDrawerList;

    ProvinceListAdapter provinceAdapter;
    CityAdapter cityAdapter;
    LocationPresenter presenter;
    /**
     * showLocation appends to this list without clearing it, so each call adds its provinces
     * again.
     */
    private List<MyLocationModel.MyProvinceList> provinces = new ArrayList<>();
    /**
     * Of these four selection fields, only selectedCity is set in this class, and initData3 gives
     * it an empty CityModel rather than null.
     */
    MyLocationModel.MyProvinceList selectedProvince;
    CityModel selectedCity;
    String provinceName;
    String cityName;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.add_my_car_activiy);
        setTitle("选择地区");
        initViews8();
        initData3();
    }

    private void initData3() {
        loadingDialog = DialogUtils.showLoadingDialog(this, "处理中...");
        provinceAdapter = new ProvinceListAdapter(this);
        cityAdapter = new CityAdapter();
        selectedCity = new CityModel();
        presenter = new LocationPresenter(this);
        // provinceAdapter already exists here, so showLocation can fill it even if results arrive
        // before the list is wired to it.
        presenter.loadLocations();
        rightDrawerList.setAdapter(cityAdapter);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnScrollListener(provinceAdapter);
        View  headerView = LayoutInflater.from(this.getBaseActivity())
                .inflate(R.layout.pinned_header_list_view, provinceListView, false);
        provinceListView.setPinnedHeaderView(headerView);
    }

    /**
     * Must run before initData3, which sets adapters on the lists found here.
     */
    private void initViews8(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        provinceListView = (PinnedHeaderListView) findViewById(R.id.navigation_select_fragment_Brand_list);
        letterView = (BladeView) findViewById(R.id.navigation_select_fragment_letterlistview);
        errorLayout6 = (ErrorLayout) findViewById(R.id.error_layout);
        rightDrawerList = (ListView) findViewById(R.id.right_drawer);

        letterView.setOnItemClickListener(new BladeLetterListener(this));

        errorLayout6.setOnLayoutClickListener(new LocationRefreshClickListener(this));

        provinceListView.setOnItemClickListener(new CityItemClickListener(this));


        rightDrawerList.setOnItemClickListener(new CityResultItemClickListener(this));
        // The row starts with a "locating" label, and the location listener is given both this
        // activity and the row.
        TextView myLocation = (TextView) findViewById(R.id.location_list_item_text);
        myLocation.setText("正在定位...");
        BaiduLocationHelper.getInstance()
                .startHighAccuracyLocation(new LocationResultListener(this, myLocation));
        // The row's tap handler is separate from the location listener. Both are built with this
        // activity.
        myLocation.setOnClickListener(new LocationConfirmClickListener(this));
    }


    @Override
    public void showLocation(MyLocationModel myLocationModel) {
        provinces.addAll(myLocationModel.ProvinceList);
        Collections.sort(provinces);
        provinceAdapter.setProvinces(provinces);
        letterView.setList(provinceAdapter.getSectionNames().toArray(new String[0]));
        errorLayout6.setVisibility(View.GONE);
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
     * Rows in the adapter take priority over the load flag. With provinces present, type 4 is set
     * even after a failed load. With none, failure gives type 1 and success gives type 3.
     */
    private void updateErrorState(boolean loadSuccess) {
        if (provinceAdapter != null && provinceAdapter.getCount() > 0) {
            errorLayout6.setErrorType(4);
        } else if (!loadSuccess) {
            errorLayout6.setErrorType(1);
        } else {
            errorLayout6.setErrorType(3);
        }
    }



    @Override
    public void onBackPressed() {
        // 8388613 is Gravity.END, so back closes the right-hand city drawer before it leaves the
        // screen.
        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else {
            super.onBackPressed();
        }
    }

}
