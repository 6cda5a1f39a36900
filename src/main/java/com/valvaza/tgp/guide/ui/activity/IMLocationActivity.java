/*
 * Shows a single point on a Baidu map. The coordinates and address come from the launching intent,
 * a marker is placed at the point, and the map is centered on it. onCreate must take the map from
 * the view before initLocation and inject views before initView, because those methods read the
 * fields these steps set.
 */
package com.valvaza.tgp.guide.ui.activity;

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
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.ui.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IMLocationActivity extends BaseActivity {
    @ViewInject(R.id.imlocation_iv_back)
    ImageView iv_back;
    private double Lng, Lat;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imlocation);
        x.view().inject(this);
        Intent i = getIntent();
        // Longitude and latitude are read from the extras "Ing" and "Iat" as written. When an
        // extra is absent, the fixed default coordinates are used.
        Lng = i.getDoubleExtra("Ing", 116.39142222222222);
        Lat = i.getDoubleExtra("Iat", 39.907325);
        address = i.getStringExtra("Address");
        // When there is no Address extra, the fixed default address string is used instead.
        if (address == null) {
            address = "北京市天安门";
        }
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.imlocation_mapview);
        // 初始化地图
        mBaiduMap = mapView.getMap();
        // Level 14 is animated first. initLocation then sets a status of its own at level 18,
        // centered on the point.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);
        //设置SDK地图放大层级
        mBaiduMap.animateMapStatus(u);
        initLocation();
        initView();
    }

    private void initView() {
        //titleBar
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initLocation() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定义Maker坐标点
        LatLng point = new LatLng(Lat, Lng);
//构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.diliweizhi);
//构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .draggable(false);

        //改变地图的显示状态即可
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // setMapStatus applies the new status without animation and centers the map on the marker.
        mBaiduMap.setMapStatus(mMapStatusUpdate);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭热力图
        mBaiduMap.setBaiduHeatMapEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is told to release its resources when the activity is destroyed.
        mapView.onDestroy();
        //关闭热力图
        mBaiduMap.setBaiduHeatMapEnabled(false);
    }

}
