/*
 * Shows one given place on a Baidu map. The caller passes longitude, latitude and a place name as
 * intent extras "Ing", "Iat" and "Address", the same keys LocationActivity returns. onCreate
 * injects views, reads the extras with fixed fallbacks, and sets an initial zoom of 14. It then
 * calls initLocation to add a non-draggable marker and centre the map there at zoom 18, and
 * initView to make the back arrow finish the activity.
 */
package com.valvaza.tgp.guide.business.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IMLocationActivity extends BaseActivity {

    /**
     * Filled by the xUtils injection in onCreate, which has to happen before initView sets its
     * click listener.
     */
    @ViewInject(R.id.imlocation_iv_back)
    ImageView iv_back;

    private MapView mapView;
    private BaiduMap mBaiduMap;

    private double Lat;
    private double Lng;

    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imlocation);
        // Runs after setContentView so the injected view exists in the inflated layout.
        x.view().inject(this);
        Intent intent = getIntent();

        // Missing extras fall back to fixed coordinates. The default address below is paired with
        // them.
        Lng = intent.getDoubleExtra("Ing", 116.39142222222222);
        Lat = intent.getDoubleExtra("Iat", 39.907325);
        address = intent.getStringExtra("Address");
        // A null address is replaced by the fixed default place name.
        if (address == null) {
            address = "北京市天安门";
        }

        mapView = (MapView) findViewById(R.id.imlocation_mapview);
        // The map is taken from the view before initLocation, which depends on mBaiduMap.
        mBaiduMap = mapView.getMap();
        //设置缩放级别
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14));
        initLocation();
        initView();
    }

    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        //定义Maker坐标点
        LatLng point = new LatLng(Lat, Lng);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.diliweizhi);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .draggable(false);
        //以该坐标点为中心定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();

        // The status carries both the target point and zoom 18. It is applied after the marker
        // overlay is added, without animation.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.addOverlay(option);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The heat map layer is switched off when the activity pauses and again when it is
        // destroyed.
        mBaiduMap.setBaiduHeatMapEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after super.onDestroy, and mBaiduMap is still used on the next
        // line.
        mapView.onDestroy();
        mBaiduMap.setBaiduHeatMapEnabled(false);
    }

}
