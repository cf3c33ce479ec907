package com.example.uhf.activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.uhf.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.function.IntFunction;

/**
 * Base of the app's own screens that may show fragments as tabs.
 */
public abstract class BaseTabFragmentActivity extends AppCompatActivity {

    /**
     * Shows one page per title in R.id.viewPager, each made by pages, with the titles as the tabs of
     * R.id.tabLayout.
     */
    protected void setupTabs(int[] titles, IntFunction<Fragment> pages) {
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.apply(position);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
