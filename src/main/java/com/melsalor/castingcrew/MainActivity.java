/*
 * Each bottom-navigation selection builds a new fragment and replaces whatever is in
 * nav_host_fragment. The home item gets HomeFragment and any other item gets DashboardFragment. On
 * first launch, home is selected in code, which runs the same listener and puts Home on screen.
 */
package com.melsalor.castingcrew;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsalor.castingcrew.ui.dashboard.DashboardFragment;
import com.melsalor.castingcrew.ui.home.HomeFragment;

/**
 * The main screen: a bottom navigation that shows HomeFragment (Home) or DashboardFragment (Profile).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Fragments are never reused, so every tab switch starts that screen over and it
                // loads its data again.
                Fragment fragment = item.getItemId() == R.id.navigation_home ? new HomeFragment() : new DashboardFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
                return true;
            }
        });
        // This is skipped on recreation because the fragment manager restores the fragment that
        // was showing; selecting again would replace it with a fresh one.
        if (savedInstanceState == null) {
            navView.setSelectedItemId(R.id.navigation_home);
        }
    }
}
