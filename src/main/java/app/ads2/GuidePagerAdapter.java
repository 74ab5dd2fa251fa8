/*
 * Serves three fixed guide layouts to a ViewPager. Each page is inflated on demand, added to the
 * container and returned as its own key, and isViewFromObject and destroyItem rely on that key.
 */
package app.ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bluetooth.autoconnect.headset.connecter.R;

public final class GuidePagerAdapter extends PagerAdapter {

    /**
     * The array order is the page order, and getCount returns its length, so adding an id here
     * adds a page.
     */
    public final Integer[] layoutIds = new Integer[]{
            Integer.valueOf(R.layout.guide_1),
            Integer.valueOf(R.layout.guide_2),
            Integer.valueOf(R.layout.guide_3)
    };

    public final Context context;

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // Removes the view that instantiateItem returned for this page.
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.layoutIds.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        int layoutId = this.layoutIds[position].intValue();
        // attachToRoot is false because the next line adds the view explicitly. With true, inflate
        // would attach the view and return the container instead.
        View view = LayoutInflater.from(this.context).inflate(layoutId, viewGroup, false);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }
}
