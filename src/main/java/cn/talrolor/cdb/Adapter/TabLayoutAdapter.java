/*
 * Supplies a tab pager with fragments, titles and optional icons, all indexed by page position.
 * The page count comes from the titles list, so that list must not be null. Fragments are returned
 * only when their list matches the titles in size.
 */
package cn.talrolor.cdb.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talrolor.cdb.Interfaces.IconPagerAdapter;

import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private List<String> titles;
    private List<? extends Fragment> fragments;
    private int[] icons;

    public TabLayoutAdapter(FragmentManager fm, List<String> title, int[] icons, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.icons = icons;
        this.titles = title;
    }

    @Override
    public int getIconResId(int index) {
        // Indices wrap around the icon array, so with three icons page 4 uses icons[1]. With no
        // icon array, every page gets 0.
        return icons != null ? icons[index % icons.length] : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            if (fragments.size() == titles.size()) {
                return fragments.get(position);
            } else {
                throw new IllegalArgumentException("Fragment List size must equals title's length");
            }

        }
        // A null fragment list yields null for every page.
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position % titles.size()) : super.getPageTitle(position);
    }
}
