/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller through setResult.
 * onCreate binds views and asks for location permission. Only when permission is granted does
 * initViewsAndEvents build the map, a one-shot location client, a reverse geocoder, suggestion
 * search and POI search. When the map stops moving, or when the first fix arrives, the map centre
 * is reverse-geocoded and its nearby POIs fill the near-address list. Typed text requests
 * suggestions, and those with coordinates fill the search list. Tapping a row in either list
 * finishes with RESULT_OK and extras "Ing", "Iat", "Address" and "DetailedAddress".
 */
package com.valvaza.tgp.guide.business.map;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class LocationActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    @BindView(R.id.location_back_iv)
    ImageView locationBackIv;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.search_content_clear_iv)
    ImageView searchContentClearIv;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.location_iv)
    ImageView locationIv;
    @BindView(R.id.near_address_list)
    ListView nearAddressList;
    @BindView(R.id.near_list_empty_ll)
    LinearLayout nearListEmptyLl;
    @BindView(R.id.near_address_ll)
    LinearLayout nearAddressLl;
    @BindView(R.id.search_address_list_view)
    ListView searchAddressListView;
    @BindView(R.id.search_empty_tv)
    TextView searchEmptyTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.search_start_tv)
    TextView searchStartTv;
    /**
     * Log tag used when a location callback throws.
     */
    private String TAG = LocationActivity.class.getSimpleName();
    private GeoCoder mSearch = null;
    private BaiduMap mBaiduMap = null;
    private BDLocationListener myListener = new MyLocationListenner();
    /**
     * When true, the next location fix recentres the map and reverse-geocodes the new centre. The
     * locate button sets it back to true.
     */
    private boolean isFirstLoc = true;
    private PoiSearch mPoiSearch = null;
    private String cityName = "";
    private NearAddressAdapter nearAddressAdapter = null;
    private SearchAddressAdapter0 searchAddressAdapter0 = null;
    /**
     * Filled in place by onGetReverseGeoCodeResult and read by index in the near list's click
     * handler, so list index i must match adapter row i.
     */
    private List<PoiInfo> nearAddresses = new ArrayList<>();
    /**
     * Holds only suggestions whose pt is non-null, which lets the search list's click handler read
     * pt without a null check.
     */
    private List<SuggestionResult.SuggestionInfo> searchAddresses0 = new ArrayList<>();
    public LocationClient mLocationClient = null;    //定位SDK的核心类
    private SuggestionSearch mSuggestionSearch = null;  //检索关键字sug查询

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_location);
        ButterKnife.bind(this);
        x.view().inject(this);
        // Map and search setup is deferred to the permission-granted callback. Until then every
        // map and search field stays null.
        requestLocationPermission();
    }

    /**
     * Runs once, from onPermissionGranted. It sets mBaiduMap, mSearch, mLocationClient,
     * mSuggestionSearch and mPoiSearch, all of which onDestroy releases.
     */
    protected void initViewsAndEvents() {
        cityName = "北京";
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        mLocationClient = new LocationClient(getApplicationContext());
        // Enables the my-location layer that MyLocationListenner feeds through setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        // 配置地图view
        // 定义地图状态
        float mCurrentZoom = 15f;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(mCurrentZoom)
                        .build()));
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        //地址信息
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        //可选，设置的坐标类型，默认gcj02, 设置返回的定位结果坐标系
        locationClientOption.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，须设置1000ms以上，才可以
        locationClientOption.setScanSpan(0);
        locationClientOption.disableCache(true);

        // 低功耗定位模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mLocationClient.setLocOption(locationClientOption);
        // Starts an asynchronous fix. The result arrives in myListener's onReceiveLocation.
        mLocationClient.start();

        // 地址解析
        mSearch = GeoCoder.newInstance();
        // The activity itself receives geocode, suggestion and POI results through the three
        // listener interfaces it implements.
        mSearch.setOnGetGeoCodeResultListener(this);

        //model的第二步创建检索实例
        mSuggestionSearch = SuggestionSearch.newInstance();
        //model的第三步通过设置监听器，实现检索结果的异步获取
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        //poi检索
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        //地图移动监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Hides the search panel once the map settles, so the near-address list for the
                // new centre is visible.
                searchLl.setVisibility(View.GONE);
                // Any exception from the reverse-geocode request is swallowed. The near list then
                // keeps its previous entries.
                try {
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
                } catch (Exception e) {
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

        });
        //输入控件监听
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text triggers a suggestion request for the full current text,
                // restricted to the fixed city. Empty text, for example after the clear button,
                // hides the search panel. Results arrive asynchronously in onGetSuggestionResult.
                if (s != null && s.length() > 0) {
                    if (searchAddressAdapter0 != null) {
                        searchAddressAdapter0.notifyDataSetChanged();
                    }
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(searchContentEt.getText().toString())
                            .city("北京"));
                } else {
                    searchLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //附近地址adapter初始化
        nearAddressAdapter = new NearAddressAdapter(this, R.layout.item_near_address, nearAddresses);
        nearAddressList.setAdapter(nearAddressAdapter);
        // The empty view is shown while the near list has no rows.
        nearAddressList.setEmptyView(nearListEmptyLl);
        nearAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Result extras hold the POI's longitude under "Ing", its latitude under "Iat",
                // its name as Address and its street address as DetailedAddress. These are the
                // keys IMLocationActivity reads.
                PoiInfo poiInfo = nearAddresses.get(i);
                Bundle bundle = new Bundle();
                bundle.putDouble("Ing", poiInfo.location.longitude);
                bundle.putDouble("Iat", poiInfo.location.latitude);
                bundle.putString("Address", poiInfo.name);
                bundle.putString("DetailedAddress", poiInfo.address);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //输入地址adapter初始化
        searchAddressAdapter0 = new SearchAddressAdapter0(this, R.layout.item_search_address, searchAddresses0);
        searchAddressListView.setAdapter(searchAddressAdapter0);
        searchAddressListView.setEmptyView(searchEmptyTv);
        searchAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // pt is non-null here because onGetSuggestionResult drops suggestions without it.
                SuggestionResult.SuggestionInfo poiInfo = searchAddresses0.get(i);
                Bundle bundle = new Bundle();
                bundle.putDouble("Ing", poiInfo.pt.longitude);
                bundle.putDouble("Iat", poiInfo.pt.latitude);
                bundle.putString("Address", poiInfo.key);
                // City, district and key are joined with no separator. For example, "A", "B" and
                // "C" give "ABC". A null part becomes the text "null" under Java string
                // concatenation.
                bundle.putString("DetailedAddress", poiInfo.city + poiInfo.district + poiInfo.key);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Handles the bound clicks. Clearing the text fires the TextWatcher with empty text, which
     * hides the search panel.
     */
    @OnClick({R.id.search_content_clear_iv, R.id.location_back_iv, R.id.location_iv, R.id.search_start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_back_iv:
                finish();
                break;
            case R.id.search_content_clear_iv:
                searchContentEt.setText("");
                break;
            // This rearms the flag and asks for a new fix; the map recentres when it arrives.
            case R.id.location_iv:
                isFirstLoc = true;
                if (mLocationClient != null) {
                    mLocationClient.requestLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The map view lifecycle is forwarded before the superclass call, both here and in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the inflated map view exists when the location permission was denied.
        if (mBaiduMap == null) {
            mapView.onDestroy();
            super.onDestroy();
            return;
        }
        // Releases the overlays, the map view, the geocoder, the location client and both
        // searches, all of which were created in initViewsAndEvents.
        mBaiduMap.clear();
        mapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        //当不需要检索时，记得调用destroy方法释放资源
        mSuggestionSearch.destroy();
        mPoiSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        // Nulling the map view makes onReceiveLocation ignore any fix that arrives after
        // destruction.
        mapView = null;
        super.onDestroy();

    }

    /**
     * 定位结果回调
     */

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            LatLng ll = null;
            MyLocationData locData = null;
            // A fix of exactly 0,0 is treated as no position and replaced by fixed fallback
            // coordinates, while the reported radius is kept as accuracy. For example, a fix at
            // 0,0 with radius 40 is shown at the fallback point with accuracy 40.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                ll = new LatLng(39.907325, 116.39142222222222);
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(39.907325).longitude(116.39142222222222).build();
            } else {
                MyLocationData.Builder builder = new MyLocationData.Builder();
                // 构造定位数据
                locData = builder
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                ll = new LatLng(location.getLatitude(), location.getLongitude());
            }
            if (locData != null) {
                mBaiduMap.setMyLocationData(locData);
            }
            try {
                // Only when the flag is set is the fix reverse-geocoded and the map centre
                // animated to it. Later fixes only move the my-location marker.
                if (ll != null && isFirstLoc) {
                    //判断是否为第一次定位,是的话需要定位到用户当前位置
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                    //设置地图中心点
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                }
            } catch (Exception ex) {
                // Errors are logged and not rethrown, so a failed request leaves the map where it
                // was.
                Log.e(TAG, "onReceiveLocation: " + ex);
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }

    }

    /**
     * 获取地址的坐标信息
     *
     * @param geoCodeResult
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result shows a long toast and leaves the near list unchanged.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(LocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        } else {
            List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
            // An empty POI list keeps the previous entries rather than clearing them.
            if (poiInfos != null && poiInfos.size() > 0) {
                nearAddresses.clear();
                nearAddresses.addAll(poiInfos);
                nearAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 关键字检索结果回调
     *
     * @param suggestionResult
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // When nothing is found, a toast is shown and the method returns without changing the
        // panel. Errors other than NO_ERROR and RESULT_NOT_FOUND fall through both checks and are
        // ignored.
        if (suggestionResult == null || suggestionResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showMsg(this, "未找到相关地点，请重新输入");
            return;
        }
        if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
            //获取在线建议检索结果
            List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
            // The panel is shown even when the suggestions are empty. In that case the previous
            // rows stay in place.
            searchLl.setVisibility(View.VISIBLE);
            if (suggestionInfos != null && suggestionInfos.size() > 0) {
                searchAddresses0.clear();
                // Suggestions without coordinates are skipped. For example, 5 suggestions of which
                // 2 lack pt produce 3 rows.
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    if (suggestionInfos.get(i).pt != null) {
                        searchAddresses0.add(suggestionInfos.get(i));
                    }
                }
                searchAddressAdapter0.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    //动态权限申请
    public void requestLocationPermission() {
        // Asks for coarse and fine location under request code 1. On grant, everything is built.
        // On denial, a toast is shown and the app's settings page opens, while this activity stays
        // open with an uninitialised map, which is why onDestroy checks mBaiduMap.
        XPermissionUtils.requestPermissions(this, 1, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initViewsAndEvents();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(LocationActivity.this, "用户拒绝了权限，不能开启定位", Toast.LENGTH_SHORT).show();
                        // 跳转到应用设置界面
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no extras.
        finish();
    }

}
