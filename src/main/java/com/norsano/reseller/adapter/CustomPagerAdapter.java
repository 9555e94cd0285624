/*
 * Supplies the pages of a ViewPager, taking the page count and page type from the class of the
 * context it was built with. instantiateItem creates a fresh custom view for each page and adds it
 * to the container. It returns the view itself as the page key, which isViewFromObject matches by
 * equals. Public fields keep the last created view of each type and the current primary page, so
 * callers can reach them. getItemPosition always answers POSITION_NONE, so every page is rebuilt
 * after a data change.
 */
package com.norsano.reseller.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.activity.ListTransferReceiptActivity;
import com.norsano.reseller.activity.TransferReceiptDetailsActivity;
import com.norsano.reseller.view.ViewContractDetail;
import com.norsano.reseller.view.ViewContractHistory;
import com.norsano.reseller.view.ViewListContract;
import com.norsano.reseller.view.ViewListTransferReceipt;
import com.norsano.reseller.view.ViewTransferReceiptDetail;

public class CustomPagerAdapter extends PagerAdapter {
    /**
     * Set by setPrimaryItem to the page the pager currently treats as primary.
     */
    public View mCurrentView;
    public ViewContractDetail viewContractDetail;
    public ViewContractHistory viewContractHistory;
    /**
     * Overwritten for each page created under a list activity, so it holds whichever page was
     * instantiated last, which is not necessarily the visible one.
     */
    public ViewListContract viewListContract;
    public ViewListTransferReceipt viewListTransferReceipt;
    public ViewTransferReceiptDetail viewTransferReceiptDetail;
    Context context;

    public CustomPagerAdapter(Context context) {
        this.context = context;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.mCurrentView = (View) object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        // The counts are six list pages for ListContractActivity, five for
        // ListTransferReceiptActivity, two tabs for ContractDetailsActivity and one page for
        // TransferReceiptDetailsActivity. Any other context gets no pages.
        if (context instanceof ListContractActivity) {
            return 6;
        }
        if (context instanceof ListTransferReceiptActivity) {
            return 5;
        }
        if (context instanceof ContractDetailsActivity) {
            return 2;
        }
        if (context instanceof TransferReceiptDetailsActivity) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (context instanceof ListContractActivity) {
            // The page index goes to the view's constructor; for example, position 3 under
            // ListContractActivity builds a ViewListContract with 3.
            this.viewListContract = new ViewListContract(this.context, position);
            container.addView(this.viewListContract, 0);
            return this.viewListContract;
        }
        if (context instanceof ListTransferReceiptActivity) {
            this.viewListTransferReceipt = new ViewListTransferReceipt(this.context, position);
            container.addView(this.viewListTransferReceipt, 0);
            return this.viewListTransferReceipt;
        }
        if (context instanceof ContractDetailsActivity) {
            if (position == 0) {
                this.viewContractDetail = new ViewContractDetail(this.context);
                container.addView(this.viewContractDetail, 0);
                return this.viewContractDetail;
            } else if (position == 1) {
                this.viewContractHistory = new ViewContractHistory(this.context);
                container.addView(this.viewContractHistory, 0);
                return this.viewContractHistory;
            }
        } else if ((context instanceof TransferReceiptDetailsActivity) && position == 0) {
            this.viewTransferReceiptDetail = new ViewTransferReceiptDetail(this.context);
            container.addView(this.viewTransferReceiptDetail, 0);
            return this.viewTransferReceiptDetail;
        }
        // Reached only for a context and position pair that getCount does not offer.
        return null;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved, so after recreation the pager rebuilds its pages from scratch.
     */
    public Parcelable saveState() {
        return null;
    }

}
