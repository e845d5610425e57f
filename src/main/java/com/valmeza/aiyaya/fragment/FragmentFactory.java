/*
 * Creates the three qualification fragments on demand and keeps one instance per position in a
 * static cache, so repeated calls return the same object. cleanHashMap drops the cache, and
 * createFragment rebuilds it lazily.
 */
package com.valmeza.aiyaya.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Description:用于创建Fragment
 */
public class FragmentFactory {
    private static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment createFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>();
        }

        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            // A position other than 0–2 leaves the fragment null and stores null, so such calls
            // always return null.
            switch (position) {
                case 0:
                    fragment = new QualificationFragmentPerson();
                    break;
                case 1:
                    fragment = new QualificationFragmentMedia();
                    break;
                case 2:
                    fragment = new QualificationFragmentHelp();
                    break;

            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    public static Fragment getFragment(int position) {
        return fragmentCache == null ? null : fragmentCache.get(position);
    }

    public static void cleanHashMap() {
        if (fragmentCache != null) {
            fragmentCache.clear();
        }
        // After this, getFragment returns null until createFragment runs again.
        fragmentCache = null;
    }
}
