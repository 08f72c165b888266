/*
 * Splits the emoji list into fixed-size pages and supplies one EmojiconGridFragment per page
 * through a FragmentPagerAdapter. Each page gets its start offset and the full page size, and the
 * fragment itself clamps the shorter last page.
 */
package com.calbedor.community.common.emojilibrary.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.calbedor.community.common.emojilibrary.EmojiconGridFragment;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;

/**
 * The emoji keyboard: pages of emoji grids.
 */
public class ExpressViewPager extends ViewPager {
    public ExpressViewPager(Context context) {
        super(context);
    }

    public ExpressViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows all of Emojicon.getAll(), pageSize emoji a page.
     */
    public void setup(FragmentManager fragmentManager, final int pageSize) {
        // Ceiling division: 81 emoji at 20 per page gives 100 / 20 = 5 pages, the fifth holding
        // one emoji. pageSize must be positive, because zero throws ArithmeticException.
        final int pageCount = (Emojicon.getAll().size() + pageSize - 1) / pageSize;
        setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return EmojiconGridFragment.newInstance(position * pageSize, pageSize);
            }

            @Override
            public int getCount() {
                return pageCount;
            }
        });
    }
}
