/*
 * Builds the home tab: an auto-turning image banner and two menu grids, one of four fixed relation
 * entries and one of treatment entries. onCreate fills the banner and relation lists, creates the
 * Gson instance and registers TreatmentReceiver. onCreateView then loads the treatment lists from
 * preferences or defaults and binds both grids, so it depends on onCreate having run first. The
 * treatment lists and adapter are package-visible because TreatmentReceiver prepends entries to
 * them and saves them back through saveList.
 */
package com.fenbetor.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbetor.app.AppContext;
import com.fenbetor.app.adapter.GridAdapter;
import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.app.ui.MainActivity;
import com.fenbetor.app.views.MenuGridView;
import com.fenbetor.stsb.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends android.support.v4.app.Fragment {
    private ConvenientBanner banner;
    private MenuGridView relationGrid;
    private MenuGridView treatmentGrid;
    private View rootView;

    /**
     * Mipmap resource ids, one per banner page, in display order.
     */
    private ArrayList bannerImages = new ArrayList<Integer>();
    /**
     * Icon resource ids, index-aligned with treatmentTexts. TreatmentReceiver inserts into both at
     * index 0 so each icon stays paired with its title.
     */
    List<Integer> treatmentIcons = new ArrayList<>();
    List<String> treatmentTexts = new ArrayList<>();
    private List<Integer> relationIcons = new ArrayList<>();
    private List<String> relationTexts = new ArrayList<>();
    private ArrayList spareIcons = new ArrayList<>();
    private ArrayList spareTexts = new ArrayList<>();
    private GridAdapter relationAdapter;
    GridAdapter treatmentAdapter;
    private Context context;
    /**
     * Created with the field so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver treatmentReceiver = new TreatmentReceiver(this);

    private Gson gson;




    /**
     * Returns true when AppContext reports a login. Otherwise it shows a login prompt, switches
     * the host activity (cast to MainActivity) to tab 2 and returns false, and the grid listeners
     * then skip their action.
     */
    final boolean checkLoggedIn() {
        if (AppContext.getInstance().isLoggedIn()) {
            Log.d("", "已登录！");
            return true;
        } else {
            MessageUtils.showAlert(this.getActivity(), "请登录！");
            ((MainActivity)this.getActivity()).setTab(2);
            return false;
        }
    }

    private void initBannerData() {
        bannerImages.add(R.mipmap.banner2);
        bannerImages.add(R.mipmap.banner1);
        bannerImages.add(R.mipmap.banner3);
    }

    /**
     * Needs banner, found in onCreateView, and bannerImages, filled in onCreate. Of the two
     * indicator drawables, the first is the normal dot and the second is the focused dot.
     */
    private void initBanner() {
        banner.setPages(new BannerViewCreator(this), bannerImages)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator,
                        R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }
    /**
     * Serialises the list to JSON and stores it under key; for example, icon ids [5, 7] are stored
     * as "[5,7]". onCreateView reads the two treatment keys back.
     */
    void saveList(List objs, String key) {
        String textJson = gson.toJson(objs);
        PrefsUtil.putPref(getActivity(), key, textJson);
    }
    public void initGrids() {
        relationGrid = (MenuGridView)rootView.findViewById(R.id.gridview_relation);
        treatmentGrid = (MenuGridView)rootView.findViewById(R.id.gridview_treatment);

        // The adapters receive the list objects themselves, so the treatment lists must already
        // hold their final objects here.
        relationAdapter = new GridAdapter(context, relationIcons, relationTexts, "1");
        treatmentAdapter = new GridAdapter(context, treatmentIcons, treatmentTexts, "2");

        relationGrid.setAdapter(relationAdapter);
        treatmentGrid.setAdapter(treatmentAdapter);
        // This empty listener is replaced straight away by setGridListeners in onCreateView.
        relationGrid.setOnItemClickListener(new NoOpItemClickListener(this));

    }

    public void setGridListeners() {
        relationGrid.setOnItemClickListener(new RelationItemClickListener(this));

        treatmentGrid.setOnItemClickListener(new TreatmentItemClickListener(this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        banner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);

        // 有已保存的待遇列表时优先使用，否则使用默认列表
        String colorsJson = PrefsUtil.getPref(this.getActivity(), "colorsTreatmentList", "");
        String textsJson = PrefsUtil.getPref(this.getActivity(), "textsTreatmentList", "");
        // Both saved lists must be non-empty strings. If only one was saved, the defaults are
        // used, so icons and titles never come from different sources.
        if (!"".equals(colorsJson) && !"".equals(textsJson)) {
            // Replaces the field lists with new objects, which is safe only because initGrids
            // builds the adapters afterwards.
            treatmentIcons = gson.fromJson(colorsJson, new ColorsTypeToken(this).getType());
            treatmentTexts = gson.fromJson(textsJson, new TextsTypeToken(this).getType());
        } else {
            initTreatmentData();
        }

        initGrids();
        setGridListeners();

        initBanner();
        return rootView;

    }

    /**
     * Six icons and six titles at matching indexes. TreatmentItemClickListener dispatches on these
     * exact title strings, so changing a title changes which screen it opens.
     */
    public void initTreatmentData() {

        treatmentIcons.add(R.mipmap.gridview_item_treatment0);
        treatmentIcons.add(R.mipmap.gridview_item_treatment1);
        treatmentIcons.add(R.mipmap.gridview_item_treatment2);
        treatmentIcons.add(R.mipmap.gridview_item_treatment3);
        treatmentIcons.add(R.mipmap.gridview_item_treatment4);
        treatmentIcons.add(R.mipmap.gridview_item_treatment5);
        treatmentTexts.add("养老保险");
        treatmentTexts.add("工伤保险");
        treatmentTexts.add("生育保险");
        treatmentTexts.add("失业保险");
        treatmentTexts.add("医疗保险");
        treatmentTexts.add("生存认证");
    }
    /**
     * Four icon/title pairs; RelationItemClickListener maps grid positions 0–3 to screens in this
     * same order.
     */
    private void initRelationData() {
        relationIcons.add(R.mipmap.gridview_item_relation0);
        relationIcons.add(R.mipmap.gridview_item_relation1);
        relationIcons.add(R.mipmap.gridview_item_relation2);
        relationIcons.add(R.mipmap.gridview_item_relation3);

        relationTexts.add("职工养老、工伤、\n生育、失业");
        relationTexts.add("职工医保");
        relationTexts.add("居民养老");
        relationTexts.add("居民医保");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onDestroy unregisters the receiver on the same context it was registered on.
        this.context = getContext();
        initBannerData();
        gson = new Gson();
        initRelationData();
        IntentFilter intentFilter = new IntentFilter("com.fenbetor.shoutou.applications");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 on: a receiver of the app's own broadcasts says so
            context.registerReceiver(treatmentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(treatmentReceiver, intentFilter);
        }

    }

    @Override
    public void onResume() {
        // Pages turn every 5000 ms; banner is set in onCreateView, which runs before onResume.
        super.onResume();
        //开始轮播
        banner.startTurning(5000L);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // fragment.
        context.unregisterReceiver(treatmentReceiver);
    }

}
