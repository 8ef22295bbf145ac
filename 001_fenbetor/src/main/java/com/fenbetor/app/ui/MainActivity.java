/*
 * Main screen with three bottom tabs, each backed by a fragment: home, web and me. initFragments
 * adds all three to one container at start, and afterwards they are only hidden or shown, so each
 * stays alive across tab switches. onTabClicked and setTab both set pendingIndex and call
 * updateTab. updateTab swaps the visible fragment and moves the selected icon and the blue text
 * colour from currentIndex to the new tab. Back-key presses go to BackPressHandler.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.app.common.BackPressHandler;
import com.fenbetor.app.fragments.HomeFragment;
import com.fenbetor.app.fragments.MeFragment;
import com.fenbetor.app.fragments.WebFragment;
import com.fenbetor.stsb.R;

public class MainActivity extends FragmentActivity {
    /**
     * Index of the visible tab into fragments, tabIcons and tabTexts. It starts at 0 to match the
     * home fragment shown by initFragments.
     */
    public int currentIndex;
    private Fragment[] fragments;
    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    private int pendingIndex;
    private BackPressHandler keyHandler;
    private HomeFragment homeFragment;
    private WebFragment webFragment;
    private MeFragment mineFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        keyHandler=new BackPressHandler(this);
        initFragments();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // The handler's return value decides whether the back press is reported as consumed.
            return keyHandler.handleBackKey(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }


    public void initFragments(){
        homeFragment = new HomeFragment();
        webFragment = new WebFragment();
        mineFragment = new MeFragment();

        fragments = new Fragment[]{
                homeFragment,
                webFragment,
                mineFragment
        };

        tabIcons = new ImageView[4];
        tabIcons[0]= (ImageView) findViewById(R.id.ib_bottom1);
        tabIcons[1]= (ImageView) findViewById(R.id.ib_bottom2);
        tabIcons[2]= (ImageView) findViewById(R.id.ib_bottom3);
        tabIcons[0].setSelected(true);


        tabTexts = new TextView[4];
        tabTexts[0]= (TextView) findViewById(R.id.tv_bottom1);
        tabTexts[1]= (TextView) findViewById(R.id.tv_bottom2);
        tabTexts[2]= (TextView) findViewById(R.id.tv_bottom3);
        tabTexts[0].setTextColor(0xff007ECC);

        // One transaction adds all three fragments with only home visible, which matches
        // currentIndex 0.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,homeFragment)
                .add(R.id.fragment_container,webFragment)
                .add(R.id.fragment_container,mineFragment)
                .hide(webFragment)
                .hide(mineFragment)
                .show(homeFragment)
                .commit();

    }
    public void onTabClicked(View view){
        // An unmatched view id leaves pendingIndex equal to currentIndex, so updateTab switches
        // nothing.
        switch (view.getId()){
            case R.id.re_bottom1:
                pendingIndex=0;
                break;
            case R.id.re_bottom2:
                pendingIndex=1;
                break;
            case R.id.re_bottom3:
                pendingIndex=2;
                break;
        }
        updateTab();
    }

    /**
     * index must be 0, 1 or 2, the positions in fragments.
     */
    public void setTab(int index){
        pendingIndex=index;
        updateTab();
    }

    private void updateTab(){
        // The transaction is skipped when the tab is already current, but the styles below are
        // still reapplied. For example, currentIndex 0 and pendingIndex 2 hide home, show me, grey
        // out tab 0 and colour tab 2 blue.
        if(currentIndex!=pendingIndex){
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragments[currentIndex]);
            fragmentTransaction.show(fragments[pendingIndex]).commit();
        }
        tabIcons[currentIndex].setSelected(false);
        tabIcons[pendingIndex].setSelected(true);

        tabTexts[currentIndex].setTextColor(0xff808080);
        tabTexts[pendingIndex].setTextColor(0xff007ECC);
        // This is updated last because the lines above need the old index to unstyle the previous
        // tab.
        currentIndex=pendingIndex;

    }

}
